/*
 * Resizes a view tree in place by one factor taken from the screen width in dp against a design
 * width in pixels at two pixels per dp. The factor is worked out once, then a depth-first walk
 * multiplies each view's fixed layout sizes, margins, paddings and text size by it. A separate
 * method gives a scale bounded by both screen dimensions.
 */
package com.jx.jzjlptlearn.common.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Fits layouts drawn on a 2x design (750 x 1624 px, so 375 dp wide) to the screen's width: sizes,
 * margins, paddings and text sizes of a view tree are multiplied by screen width / design width.
 */
public class ViewScaler {

    private static final int DESIGN_WIDTH = 750;
    private static final int DESIGN_HEIGHT = 1624;

    public static void scaleView(View view, Context context) {
        releaseScaleView(view, context, DESIGN_WIDTH, DESIGN_HEIGHT);
    }

    public static void releaseScaleView(View view, Context context, int designWidth, int designHeight) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Screen width in dp times two over the design width: 1080 px at density 3 gives 360 dp,
        // which is 720 design pixels, and 720 / 750 gives 0.96.
        float factor = dm.widthPixels / dm.density * 2f / designWidth;
        // Factors within 0.01 of 1 leave the tree alone, and nothing records that a tree was
        // scaled, so scaling the same tree twice multiplies it twice.
        if (view != null && Math.abs(factor - 1f) > 0.01f) {
            scale(view, factor);
        }
    }

    /** Screen dp per design pixel, the smaller of width and height. */
    public static float getScreenScale(Context context, int designWidth, int designHeight) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return Math.min(dm.widthPixels / dm.density / designWidth, dm.heightPixels / dm.density / designHeight);
    }

    private static void scale(View view, float f) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            // Only positive sizes scale, because match_parent and wrap_content are negative
            // constants and 0 stays 0.
            if (lp.width > 0) lp.width = Math.round(lp.width * f);
            if (lp.height > 0) lp.height = Math.round(lp.height * f);
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                mlp.setMargins(Math.round(mlp.leftMargin * f), Math.round(mlp.topMargin * f),
                        Math.round(mlp.rightMargin * f), Math.round(mlp.bottomMargin * f));
            }
            view.setLayoutParams(lp);
        }
        view.setPadding(Math.round(view.getPaddingLeft() * f), Math.round(view.getPaddingTop() * f),
                Math.round(view.getPaddingRight() * f), Math.round(view.getPaddingBottom() * f));
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.getTextSize() * f);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                scale(group.getChildAt(i), f);
            }
        }
    }
}
