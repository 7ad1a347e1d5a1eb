/*
 * Adds a fixed pixel gap on all four sides of every RecyclerView item.
 */
package com.crease.componentd.data.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Spacing of a four-column grid: [space] pixels around each cell. */
public class HorizontalItemFourDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public HorizontalItemFourDecoration(int space, Context context) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Offsets add up between neighbours: with space 8, two adjacent cells sit 16 pixels apart,
        // but the list's outer edge gets 8.
        outRect.set(space, space, space, space);
    }
}
