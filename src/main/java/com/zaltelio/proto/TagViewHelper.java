/*
 * Adds a small fixed-text label view to a RelativeLayout or FrameLayout container and places it in
 * a corner chosen by an integer position code. The label is styled in code and kept off the
 * container edges by dp margins taken from the two static constants. Any other container type gets
 * no label, and exceptions during creation are swallowed, so the caller never sees a failure.
 */
package com.zaltelio.proto;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TagViewHelper {
    /**
     * Margins in dp, converted to pixels through Dimens.dp at each use; the vertical value applies
     * to top and bottom, the horizontal one to left and right.
     */
    private static int TAG_MARGIN_V = 30;
    private static int TAG_MARGIN_H = 15;

    /**
     * Bit constants; addTagView compares only POSITION_END (2) and POSITION_CENTER (4) by name,
     * matches 3 as a literal, and lets POSITION_START (1) fall through to top left.
     */
    public final class TagFlags {
        public static final int NONE = 0;
        public static final int POSITION_START = 1;
        public static final int POSITION_END = 1 << 1;
        public static final int POSITION_CENTER = 1 << 2;
        public static final int FLAG_16 = 1 << 4;

        public static final int FLAG_8 = 1 << 3;
        public static final int ALL = 0xFF;
    }


    // Position codes: 2 = bottom, 3 = right, 4 = bottom right, anything else = top left.
    public static void addTagView(ViewGroup viewGroup, int tag) {
        // A null container or code 0 (NONE) adds nothing.
        if (viewGroup == null || tag == 0) return;
        try {
            TextView tagView = new TextView(viewGroup.getContext());
            Logger.d("-----addTagView", tag + " name:" + viewGroup.getClass().getName());
            if (tagView.getParent() == null) {
                tagView.setText("UBIX");
                tagView.setBackgroundColor(0x55565656);
                tagView.setTextColor(0xFFCFCFCF);
                tagView.setPadding(10, 5, 10, 5);
                tagView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                // This branch adds the view first so the parent supplies default layout params,
                // which are then cast and adjusted.
                if (viewGroup instanceof RelativeLayout) {
                    viewGroup.addView(tagView);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tagView.getLayoutParams();
                    layoutParams.topMargin = Dimens.dp(TAG_MARGIN_V);
                    layoutParams.leftMargin = Dimens.dp(TAG_MARGIN_H);
                    layoutParams.rightMargin = Dimens.dp(TAG_MARGIN_H);
                    layoutParams.bottomMargin = Dimens.dp(TAG_MARGIN_V);
                    // Example: tag 4 adds both ALIGN_PARENT_BOTTOM and ALIGN_PARENT_RIGHT, placing
                    // the label 30 dp above the bottom and 15 dp from the right edge.
                    if (tag == TagFlags.POSITION_END) {
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    } else if (tag == 3) {
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    } else if (tag == TagFlags.POSITION_CENTER) {
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    }
                    // Setting the params again makes the view apply the changed rules and margins.
                    tagView.setLayoutParams(layoutParams);
                } else if (viewGroup instanceof FrameLayout) {
                    viewGroup.addView(tagView);
                    // FrameLayout gets new wrap-content params instead of the defaults, and
                    // gravity takes the place of RelativeLayout rules; with no gravity set, the
                    // view stays at the top left.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.topMargin = Dimens.dp(TAG_MARGIN_V);
                    layoutParams.leftMargin = Dimens.dp(TAG_MARGIN_H);
                    layoutParams.rightMargin = Dimens.dp(TAG_MARGIN_H);
                    layoutParams.bottomMargin = Dimens.dp(TAG_MARGIN_V);
                    if (tag == TagFlags.POSITION_END) {
                        layoutParams.gravity = Gravity.BOTTOM;
                    } else if (tag == 3) {
                        layoutParams.gravity = Gravity.RIGHT;
                    } else if (tag == TagFlags.POSITION_CENTER) {
                        layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                    }
                    tagView.setLayoutParams(layoutParams);
                }
            }
        } catch (Exception e) {

        }

    }
}
