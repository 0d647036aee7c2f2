/*
 * Recognizes handwritten characters by running an ONNX Runtime classifier, loaded from app assets,
 * on a bitmap of strokes, and returns ranked candidate strings. load must succeed before
 * recognize, which throws otherwise. load reads the model bytes and a label string whose i-th
 * character names model output i. recognize finds the ink's bounding box and may split it into two
 * glyphs when the expected answer has two code points. Each crop is redrawn at a fixed size,
 * classified, cut to the top scores and mapped to labels, and small kana are folded toward the
 * expected answer. The session, input name and labels are shared state guarded by synchronized
 * methods, and close clears the session so load can run again.
 */
package com.jx.jzjlptlearn.home.study.ui.kana.handwriting;

import ai.onnxruntime.OnnxTensor;
import ai.onnxruntime.OrtEnvironment;
import ai.onnxruntime.OrtException;
import ai.onnxruntime.OrtSession;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.FloatBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;

public final class HandwritingModelManager implements AutoCloseable {
    private static final String MODEL_ASSET = "handwriting/dakanji_v2/char_classifier.onnx";
    /**
     * The label file is trimmed and then read one UTF-16 char per model output, so each label is a
     * single char and output i maps to labels.charAt(i).
     */
    private static final String LABELS_ASSET = "handwriting/dakanji_v2/char_classifier_labels.txt";
    // Small kana and their full-size counterparts at the same index.
    private static final String SMALL_KANA = "ぁぃぅぇぉっゃゅょゎァィゥェォッャュョヮヵヶ";
    /**
     * Both strings must keep the same length and order, because normalizeSmallKana finds an index
     * in SMALL_KANA and reads FULL_SIZE_KANA at that same index.
     */
    private static final String FULL_SIZE_KANA = "あいうえおつやゆよわアイウエオツヤユヨワカケ";
    private static final int NORMALIZED_GLYPH_SIZE = 96;
    /**
     * The longer side of a glyph is scaled to 96 * 0.82 = 78.72 px, which leaves about 8.6 px of
     * black margin on each side.
     */
    private static final float GLYPH_FILL_RATIO = 0.82f;
    /**
     * A pixel counts as ink when its red channel (0 to 255) is above 8, so strokes are expected to
     * be bright on a dark background, matching the black fill used in normalizeGlyph.
     */
    private static final int INK_THRESHOLD = 8;

    private final Context appContext;
    private final OrtEnvironment environment = OrtEnvironment.getEnvironment();
    /**
     * A null session means not loaded, and inputName and labels are only assigned together with it
     * in load.
     */
    private OrtSession session;
    private String inputName = "";
    private String labels = "";

    public HandwritingModelManager(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }
        appContext = context.getApplicationContext();
    }

    /**
     * Returns at once if already loaded, and reads both assets before creating a session, so a
     * missing asset or an empty label file throws and leaves session null so load can be retried.
     */
    public synchronized void load() throws IOException, OrtException {
        if (session != null) {
            return;
        }
        byte[] model = readAssetBytes(MODEL_ASSET);
        String modelLabels = readAssetText(LABELS_ASSET);
        if (modelLabels.isEmpty()) {
            throw new IOException("DaKanji label list is empty");
        }

        try (OrtSession.SessionOptions options = new OrtSession.SessionOptions()) {
            OrtSession loaded = environment.createSession(model, options);
            // A model with no inputs is closed before throwing, so the native session is released
            // and session stays null.
            if (loaded.getInputNames().isEmpty()) {
                loaded.close();
                throw new IOException("DaKanji model has no input");
            }
            session = loaded;
            // The image tensor is always fed to the first input name, and any other model inputs
            // get nothing.
            inputName = loaded.getInputNames().iterator().next();
            labels = modelLabels;
        }
    }

    public synchronized boolean isLoaded() {
        return session != null;
    }

    /**
     * expectedCharacter must not be null. A max below 1 becomes 1, and no ink gives an empty list.
     * For an expected value like "しょ" a split is tried. If the split fails, the whole ink is
     * classified, and candidateTexts then ignores the hint because it is not one code point.
     */
    public synchronized List<String> recognize(Bitmap inkBitmap, String expectedCharacter, int max) throws OrtException {
        if (session == null) {
            throw new IllegalStateException("DaKanji model is not loaded");
        }
        if (inkBitmap == null) {
            throw new IllegalArgumentException("inkBitmap == null");
        }
        int candidateLimit = Math.max(1, max);
        Rect ink = findInkBounds(inkBitmap, 0, inkBitmap.getWidth());
        if (ink == null) {
            return Collections.emptyList();
        }

        if (expectedCharacter.codePointCount(0, expectedCharacter.length()) == 2) {
            Rect[] characters = splitIntoTwoCharacters(inkBitmap, ink);
            if (characters != null) {
                List<ScoredCandidate> left = classify(inkBitmap, characters[0], candidateLimit);
                List<ScoredCandidate> right = classify(inkBitmap, characters[1], candidateLimit);
                return combineCandidates(left, right, expectedCharacter, candidateLimit);
            }
        }
        return candidateTexts(classify(inkBitmap, ink, candidateLimit), expectedCharacter, candidateLimit);
    }

    @Override
    public synchronized void close() {
        if (session != null) {
            try {
                session.close();
            } catch (OrtException ignored) {
            }
            session = null;
        }
    }

    /**
     * The red channel is passed as raw 0 to 255 floats in shape [1, 1, 96, 96]. The normalized
     * bitmap is recycled in finally, even when inference throws.
     */
    private List<ScoredCandidate> classify(Bitmap inkBitmap, Rect crop, int max) throws OrtException {
        Bitmap normalized = normalizeGlyph(inkBitmap, crop);
        try {
            int width = normalized.getWidth();
            int height = normalized.getHeight();
            int[] pixels = new int[width * height];
            normalized.getPixels(pixels, 0, width, 0, 0, width, height);
            float[] data = new float[pixels.length];
            for (int i = 0; i < pixels.length; i++) {
                data[i] = Color.red(pixels[i]);
            }
            long[] shape = new long[]{1, 1, height, width};
            try (OnnxTensor input = OnnxTensor.createTensor(environment, FloatBuffer.wrap(data), shape);
                 OrtSession.Result result = session.run(Collections.singletonMap(inputName, input))) {
                // The output must be float[batch][classes], and only row 0 is read.
                Object value = result.get(0).getValue();
                if (!(value instanceof float[][]) || ((float[][]) value).length == 0) {
                    throw new OrtException("Unexpected DaKanji model output");
                }
                return topCandidates(((float[][]) value)[0], max);
            }
        } finally {
            normalized.recycle();
        }
    }

    /**
     * Keeps the max best scores with a min-heap whose root is the smallest kept score. A new item
     * replaces it only when strictly greater, so ties keep the earlier index. For example, scores
     * [0.1, 0.7, 0.3] with max 2 give heap {0.1, 0.7}, then 0.3 replaces 0.1, and the result is
     * [0.7, 0.3]. max must be at least 1 for the queue capacity, which recognize ensures.
     */
    private List<ScoredCandidate> topCandidates(float[] scores, int max) {
        int count = Math.min(scores.length, labels.length());
        PriorityQueue<ScoredCandidate> heap = new PriorityQueue<>(max, Comparator.comparingDouble(item -> item.score));
        for (int i = 0; i < count; i++) {
            ScoredCandidate candidate = new ScoredCandidate(String.valueOf(labels.charAt(i)), scores[i]);
            if (heap.size() < max) {
                heap.offer(candidate);
            } else if (candidate.score > heap.peek().score) {
                heap.poll();
                heap.offer(candidate);
            }
        }

        List<ScoredCandidate> results = new ArrayList<>(heap);
        results.sort((first, second) -> Float.compare(second.score, first.score));
        return results;
    }

    /**
     * Duplicates are removed after normalization. With expected "っ", both "つ" and "っ" become "っ",
     * so one slot is freed for the next candidate, and the result can be shorter than max.
     */
    private static List<String> candidateTexts(List<ScoredCandidate> scored, String expectedCharacter, int max) {
        if (expectedCharacter.codePointCount(0, expectedCharacter.length()) != 1) {
            expectedCharacter = "";
        }
        List<String> result = new ArrayList<>(max);
        for (ScoredCandidate candidate : scored) {
            String text = normalizeSmallKana(candidate.text, expectedCharacter);
            if (!result.contains(text)) {
                result.add(text);
            }
            if (result.size() == max) {
                break;
            }
        }
        return result;
    }

    /**
     * expected must have at least two code points. Every left/right pair is scored by the product
     * of their scores, and a repeated text keeps its highest product. With left [し 0.9] and right
     * [よ 0.6, ょ 0.3] and expected "しょ", both pairs become "しょ", which keeps 0.54. Equal scores
     * come out in HashMap order, which is not fixed.
     */
    private static List<String> combineCandidates(List<ScoredCandidate> first, List<ScoredCandidate> second, String expected, int max) {
        int boundary = expected.offsetByCodePoints(0, 1);
        String expectedFirst = expected.substring(0, boundary);
        String expectedSecond = expected.substring(boundary);
        Map<String, Float> combined = new HashMap<>();
        for (ScoredCandidate left : first) {
            for (ScoredCandidate right : second) {
                String text = normalizeSmallKana(left.text, expectedFirst) + normalizeSmallKana(right.text, expectedSecond);
                float score = left.score * right.score;
                Float previous = combined.get(text);
                if (previous == null || score > previous) {
                    combined.put(text, score);
                }
            }
        }
        List<Map.Entry<String, Float>> entries = new ArrayList<>(combined.entrySet());
        entries.sort((a, b) -> Float.compare(b.getValue(), a.getValue()));
        List<String> result = new ArrayList<>(Math.min(max, entries.size()));
        for (Map.Entry<String, Float> entry : entries) {
            result.add(entry.getKey());
            if (result.size() == max) {
                break;
            }
        }
        return result;
    }

    // Accepts either size of a kana as the expected small kana, since the sizes are hard to tell apart.
    private static String normalizeSmallKana(String text, String expectedCharacter) {
        // Lengths count UTF-16 units, so a surrogate-pair text or expected value is returned
        // unchanged.
        if (text.length() != 1 || expectedCharacter.length() != 1) {
            return text;
        }
        int expectedIndex = SMALL_KANA.indexOf(expectedCharacter.charAt(0));
        if (expectedIndex < 0) {
            return text;
        }
        char recognized = text.charAt(0);
        boolean equivalent = recognized == SMALL_KANA.charAt(expectedIndex)
                || recognized == FULL_SIZE_KANA.charAt(expectedIndex);
        // Only a small expected kana pulls text toward it. With expected "ゃ" (index 6), recognized
        // "や" returns "ゃ", while expected "や" leaves a recognized "ゃ" as it is.
        return equivalent ? expectedCharacter : text;
    }

    /**
     * Keeps the aspect ratio and centers the glyph, and Math.max(1, ...) avoids dividing by zero.
     * A 200x100 crop gets scale min(0.3936, 0.7872) = 0.3936, giving 78.72x39.36 at left 8.64, top
     * 28.32. The caller owns and must recycle the result.
     */
    private static Bitmap normalizeGlyph(Bitmap source, Rect crop) {
        Bitmap output = Bitmap.createBitmap(NORMALIZED_GLYPH_SIZE, NORMALIZED_GLYPH_SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        canvas.drawColor(Color.BLACK);
        float target = NORMALIZED_GLYPH_SIZE * GLYPH_FILL_RATIO;
        float scale = Math.min(target / Math.max(1, crop.width()), target / Math.max(1, crop.height()));
        float scaledWidth = crop.width() * scale;
        float scaledHeight = crop.height() * scale;
        float left = (NORMALIZED_GLYPH_SIZE - scaledWidth) / 2f;
        float top = (NORMALIZED_GLYPH_SIZE - scaledHeight) / 2f;
        RectF destination = new RectF(left, top, left + scaledWidth, top + scaledHeight);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(source, crop, destination, paint);
        return output;
    }

    private static Rect[] splitIntoTwoCharacters(Bitmap bitmap, Rect full) {
        int width = full.width();
        // Crops narrower than 4 px are never split, and the caller then classifies the whole ink.
        if (width < 4) {
            return null;
        }
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        int[] ink = new int[bitmap.getWidth()];
        // ink[] is indexed by bitmap column and holds the count of ink pixels inside the crop's
        // rows.
        for (int x = full.left; x < full.right; x++) {
            int amount = 0;
            for (int y = full.top; y < full.bottom; y++) {
                if (Color.red(pixels[y * bitmap.getWidth() + x]) > INK_THRESHOLD) {
                    amount++;
                }
            }
            ink[x] = amount;
        }

        // Pick the column with the least nearby ink, preferring columns close to the expected split point.
        int start = full.left + Math.round(width * 0.40f);
        int end = full.left + Math.round(width * 0.80f);
        int target = full.left + Math.round(width * 0.63f);
        int split = target;
        int score = Integer.MAX_VALUE;
        for (int x = start; x <= end; x++) {
            int local = ink[x];
            if (x > full.left) local += ink[x - 1];
            if (x + 1 < full.right) local += ink[x + 1];
            int candidate = local * 20 + Math.abs(x - target);
            if (candidate < score) {
                score = candidate;
                split = x;
            }
        }
        // Each half gets tight bounds from its own columns, and if either half has no ink, null
        // makes recognize fall back to one glyph.
        Rect left = findInkBounds(bitmap, full.left, split);
        Rect right = findInkBounds(bitmap, split, full.right);
        return left != null && right != null ? new Rect[]{left, right} : null;
    }

    /**
     * Scans the columns [left, right), clamped to the bitmap, over every row, and returns a rect
     * with exclusive right and bottom, or null when no pixel passes the threshold. minX starts at
     * end and maxX at -1, so maxX < minX means nothing was found.
     */
    private static Rect findInkBounds(Bitmap bitmap, int left, int right) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int start = Math.max(0, left);
        int end = Math.min(width, right);
        if (start >= end) {
            return null;
        }
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int minX = end;
        int minY = height;
        int maxX = -1;
        int maxY = -1;
        for (int y = 0; y < height; y++) {
            for (int x = start; x < end; x++) {
                if (Color.red(pixels[y * width + x]) > INK_THRESHOLD) {
                    minX = Math.min(minX, x);
                    minY = Math.min(minY, y);
                    maxX = Math.max(maxX, x);
                    maxY = Math.max(maxY, y);
                }
            }
        }
        return maxX < minX ? null : new Rect(minX, minY, maxX + 1, maxY + 1);
    }

    /**
     * Reads the whole asset into memory, because the session is created from a byte array.
     */
    private byte[] readAssetBytes(String path) throws IOException {
        try (InputStream input = appContext.getAssets().open(path);
             ByteArrayOutputStream output = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[16_384];
            int read;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            return output.toByteArray();
        }
    }

    private String readAssetText(String path) throws IOException {
        try (Reader reader = new InputStreamReader(appContext.getAssets().open(path), StandardCharsets.UTF_8)) {
            StringBuilder output = new StringBuilder();
            char[] buffer = new char[4_096];
            int read;
            while ((read = reader.read(buffer)) != -1) {
                output.append(buffer, 0, read);
            }
            // Trimming stops a trailing newline from becoming a label, but whitespace inside the
            // file would still count as labels.
            return output.toString().trim();
        }
    }

    /**
     * Pairs a label's text with the model's raw output score for that class.
     */
    private static final class ScoredCandidate {
        private final String text;
        private final float score;

        private ScoredCandidate(String text, float score) {
            this.text = text;
            this.score = score;
        }
    }
}
