/*
 * Converts the dp spacing to pixels once and applies it to all four sides of every cell, so
 * neighbouring cells end up two spacings apart.
 */
package com.mivorio.dev660614.app781617;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * Puts the same spacing, given in dp, around each cell of the grid.
 */
final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    GridSpacingDecoration(Context context, float dp) {
        // applyDimension multiplies by the display density, and the cast truncates the result: 3
        // dp at density 1.5 gives 4.5, which becomes 4 px.
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
