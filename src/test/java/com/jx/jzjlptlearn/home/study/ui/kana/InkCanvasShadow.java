/*
 * Keeps the bitmap a Canvas was built on, plus the product of all its scale calls. The three
 * drawing calls then paint into that bitmap, after the recording the parent shadow does. Each call
 * reads the bitmap's pixels into an array, changes them, and writes the whole array back. Canvases
 * built without a bitmap leave target null, so their calls are only recorded.
 */
package com.jx.jzjlptlearn.home.study.ui.kana;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLegacyCanvas;

/**
 * Test helper. Robolectric's legacy Canvas only records draw calls, and its native graphics do not
 * run on Linux Arm, so this shadow also paints the calls that handwriting recognition makes
 * (drawColor, drawPath with a stroke paint, drawBitmap into a rect) into a bitmap's pixels.
 */
@Implements(Canvas.class)
public class InkCanvasShadow extends ShadowLegacyCanvas {
    /**
     * Set only by the bitmap constructor; every painting method returns early while it is null.
     */
    private Bitmap target;
    /**
     * Products of all scale calls since construction; no other transform is applied to drawn
     * points.
     */
    private float scaleX = 1f;
    private float scaleY = 1f;

    @Implementation
    @Override
    protected void __constructor__(Bitmap bitmap) {
        super.__constructor__(bitmap);
        target = bitmap;
    }

    @Implementation
    @Override
    protected void scale(float x, float y) {
        super.scale(x, y);
        scaleX *= x;
        scaleY *= y;
    }

    @Implementation
    @Override
    protected void drawColor(int color) {
        super.drawColor(color);
        if (target != null) target.eraseColor(color);
    }

    @Implementation
    @Override
    protected void drawPath(Path path, Paint paint) {
        super.drawPath(path, paint);
        if (target == null) return;
        // Half the stroke width in scaled pixels, but never under 1; for example a stroke width of
        // 8 at scale 0.5 gives radius 2.
        float radius = Math.max(1f, paint.getStrokeWidth() * scaleX / 2f);
        int[] pixels = pixelsOf(target);
        // approximate returns triples of fraction, x and y; the loop steps one point at a time and
        // reads this point and the next, so i + 5 must be in range.
        float[] points = path.approximate(0.5f);
        for (int i = 0; i + 5 < points.length; i += 3) {
            float x0 = points[i + 1] * scaleX, y0 = points[i + 2] * scaleY;
            float x1 = points[i + 4] * scaleX, y1 = points[i + 5] * scaleY;
            // Two samples per pixel of segment length, plus one. A 3 by 4 segment is 5 long,
            // giving 11 steps and 12 discs; a zero-length segment still stamps 2 discs.
            int steps = (int) Math.ceil(Math.hypot(x1 - x0, y1 - y0) * 2) + 1;
            for (int s = 0; s <= steps; s++) {
                // Discs overwrite pixels with the paint colour outright, with no blending; the
                // paint style is not checked.
                disc(pixels, x0 + (x1 - x0) * s / steps, y0 + (y1 - y0) * s / steps, radius, paint.getColor());
            }
        }
        target.setPixels(pixels, 0, target.getWidth(), 0, 0, target.getWidth(), target.getHeight());
    }

    @Implementation
    @Override
    protected void drawBitmap(Bitmap source, Rect from, RectF to, Paint paint) {
        super.drawBitmap(source, from, to, paint);
        if (target == null) return;
        int[] source2 = pixelsOf(source);
        int[] pixels = pixelsOf(target);
        int width = target.getWidth();
        // Source pixels per target pixel, taken as float division; mapping 400 source columns onto
        // 100 target columns gives 4.
        float stepX = from.width() / to.width();
        float stepY = from.height() / to.height();
        // The loops clamp the target rectangle to the bitmap, truncating the top and left edges
        // and rounding the bottom and right edges up.
        for (int y = Math.max(0, (int) to.top); y < Math.min(target.getHeight(), Math.ceil(to.bottom)); y++) {
            for (int x = Math.max(0, (int) to.left); x < Math.min(width, Math.ceil(to.right)); x++) {
                // Averages the source pixels under this target pixel.
                int sx0 = from.left + (int) ((x - to.left) * stepX);
                int sy0 = from.top + (int) ((y - to.top) * stepY);
                int sum = 0;
                int count = 0;
                // Covers a block of stepY by stepX source pixels, at least 1 by 1 when enlarging,
                // clipped at the source rectangle's bottom and right.
                for (int sy = sy0; sy < Math.max(sy0 + 1, sy0 + (int) stepY) && sy < from.bottom; sy++) {
                    for (int sx = sx0; sx < Math.max(sx0 + 1, sx0 + (int) stepX) && sx < from.right; sx++) {
                        // Only the red channel is averaged and written back as opaque grey; a 4 by
                        // 4 block with 8 pixels at red 255 and 8 at 0 gives 127.
                        sum += Color.red(source2[sy * source.getWidth() + sx]);
                        count++;
                    }
                }
                int value = count == 0 ? 0 : sum / count;
                pixels[y * width + x] = Color.rgb(value, value, value);
            }
        }
        target.setPixels(pixels, 0, width, 0, 0, width, target.getHeight());
    }

    private static int[] pixelsOf(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    /**
     * Scans the circle's bounding square and sets each pixel that lies inside the bitmap and
     * within radius of the centre.
     */
    private void disc(int[] pixels, float cx, float cy, float radius, int color) {
        int width = target.getWidth();
        for (int y = (int) (cy - radius); y <= cy + radius; y++) {
            for (int x = (int) (cx - radius); x <= cx + radius; x++) {
                if (x >= 0 && y >= 0 && x < width && y < target.getHeight()
                        && (x - cx) * (x - cx) + (y - cy) * (y - cy) <= radius * radius) {
                    pixels[y * width + x] = color;
                }
            }
        }
    }
}
