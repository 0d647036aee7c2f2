#!/usr/bin/env python3
"""Makes char_classifier.onnx and char_classifier_labels.txt beside this file.

A stand-in for the trained handwriting model: one linear layer whose weights are the kana glyphs
of two Debian fonts (fonts-ipafont-gothic, fonts-ipafont-mincho), fitted as the app fits ink (82 %
of a 96 px black box, centred), averaged down to a 12x12 grid, centred and scaled to unit length.
The model does the same to its input ([1,1,96,96], 0-255) and scores each label by correlation,
then softmax. Labels are one character each, with no separator. Needs python3-pil.
Run: /usr/bin/python3 make_char_classifier.py
"""
import os
import struct

from PIL import Image, ImageDraw, ImageFont

FONTS = ["/usr/share/fonts/opentype/ipafont-gothic/ipag.ttf",
         "/usr/share/fonts/opentype/ipafont-mincho/ipam.ttf"]
HIRAGANA = "あいうえおかきくけこさしすせそたちつてとなにぬねのはひふへほまみむめもやゆよらりるれろわをん" \
           "がぎぐげござじずぜぞだぢづでどばびぶべぼぱぴぷぺぽ"
LABELS = HIRAGANA + "".join(chr(ord(c) + 0x60) for c in HIRAGANA)  # katakana at +0x60
SIZE, FILL, KERNEL, STRIDE, PAD, GRID, SHARPNESS = 96, 0.82, 16, 8, 4, 12, 20.0


def fitted_glyph(font, char):
    canvas = Image.new("L", (256, 256), 0)
    ImageDraw.Draw(canvas).text((28, 28), char, fill=255, font=font)
    box = canvas.point(lambda v: 255 if v > 8 else 0).getbbox()
    glyph = canvas.crop(box)
    scale = min(SIZE * FILL / glyph.width, SIZE * FILL / glyph.height)
    width, height = max(1, round(glyph.width * scale)), max(1, round(glyph.height * scale))
    out = Image.new("L", (SIZE, SIZE), 0)
    out.paste(glyph.resize((width, height), Image.BILINEAR), ((SIZE - width) // 2, (SIZE - height) // 2))
    return out


def pooled(image):
    """AveragePool kernel 16, stride 8, pads 4, padding not counted: 96x96 -> 12x12."""
    pixels = image.load()
    cells = []
    for gy in range(GRID):
        for gx in range(GRID):
            ys = range(max(0, gy * STRIDE - PAD), min(SIZE, gy * STRIDE - PAD + KERNEL))
            xs = range(max(0, gx * STRIDE - PAD), min(SIZE, gx * STRIDE - PAD + KERNEL))
            cells.append(sum(pixels[x, y] for y in ys for x in xs) / (len(ys) * len(xs)))
    return cells


def unit(vector):
    mean = sum(vector) / len(vector)
    centred = [v - mean for v in vector]
    norm = sum(v * v for v in centred) ** 0.5
    return [v / norm for v in centred]


# Minimal protobuf writer for the few ONNX messages used here.
def varint(value):
    out = b""
    while True:
        byte, value = value & 0x7F, value >> 7
        out += bytes([byte | (0x80 if value else 0)])
        if not value:
            return out


def field(number, value):
    if isinstance(value, int):
        return varint(number << 3) + varint(value)
    if isinstance(value, float):
        return varint(number << 3 | 5) + struct.pack("<f", value)
    data = value.encode() if isinstance(value, str) else value
    return varint(number << 3 | 2) + varint(len(data)) + data


def attribute(name, value):
    if isinstance(value, list):
        return field(5, field(1, name) + b"".join(field(8, v) for v in value) + field(20, 7))
    if isinstance(value, float):
        return field(5, field(1, name) + field(2, value) + field(20, 1))
    return field(5, field(1, name) + field(3, value) + field(20, 2))


def node(op, inputs, output, **attributes):
    return field(1, b"".join(field(1, i) for i in inputs) + field(2, output) + field(3, output)
                 + field(4, op) + b"".join(attribute(k, v) for k, v in attributes.items()))


def tensor(name, dims, values):
    return field(5, b"".join(field(1, d) for d in dims) + field(2, 1) + field(8, name)
                 + field(9, struct.pack("<%df" % len(values), *values)))


def value_info(number, name, dims):
    shape = b"".join(field(1, field(1, d)) for d in dims)
    return field(number, field(1, name) + field(2, field(1, field(1, 1) + field(2, shape))))


def main():
    here = os.path.dirname(os.path.abspath(__file__))
    fonts = [ImageFont.truetype(path, 200) for path in FONTS]
    templates = []
    for char in LABELS:
        grids = [pooled(fitted_glyph(font, char)) for font in fonts]
        templates.append(unit([sum(cells) / len(cells) for cells in zip(*grids)]))
    weights = [templates[label][cell] for cell in range(GRID * GRID) for label in range(len(LABELS))]
    graph = (node("AveragePool", ["ink"], "pooled", kernel_shape=[KERNEL, KERNEL], strides=[STRIDE, STRIDE],
                  pads=[PAD] * 4, count_include_pad=0)
             + node("Flatten", ["pooled"], "flat", axis=1)
             + node("ReduceMean", ["flat"], "mean", axes=[1], keepdims=1)
             + node("Sub", ["flat", "mean"], "centred")
             + node("LpNormalization", ["centred"], "unit", axis=1, p=2)
             + node("MatMul", ["unit", "templates"], "similarity")
             + node("Mul", ["similarity", "sharpness"], "logits")
             + node("Softmax", ["logits"], "scores", axis=1)
             + field(2, "kana_templates")
             + tensor("templates", [GRID * GRID, len(LABELS)], weights)
             + tensor("sharpness", [], [SHARPNESS])
             + value_info(11, "ink", [1, 1, SIZE, SIZE])
             + value_info(12, "scores", [1, len(LABELS)]))
    model = field(1, 8) + field(2, "make_char_classifier.py") + field(7, graph) + field(8, field(1, "") + field(2, 13))
    with open(os.path.join(here, "char_classifier.onnx"), "wb") as out:
        out.write(model)
    with open(os.path.join(here, "char_classifier_labels.txt"), "w", encoding="utf-8") as out:
        out.write(LABELS)


if __name__ == "__main__":
    main()
