/*
 * Opens a gap before every item but the first in getItemOffsets and fills that same strip in
 * onDraw, so the two must agree on side and size. A horizontal list gets the gap on each item's
 * left edge; any other orientation value gets it on the top edge.
 */
package widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A one-pixel divider between the items of a list, across the list's orientation, in the colour
 * set.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int orientation;
    private final int thickness;

    public DividerDecoration(final Context context, final int orientation) {
        this.orientation = orientation;
        // Density rounded to whole pixels, never below 1: density 2.625 gives 3 px and 0.75 gives
        // 1 px.
        this.thickness = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
    }

    public void setColor(final int color) {
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull final Rect outRect, @NonNull final View view,
                               @NonNull final RecyclerView parent, @NonNull final RecyclerView.State state) {
        // Adapter position 0 gets no gap, so the list starts flush.
        if (parent.getChildAdapterPosition(view) == 0) {
            return;
        }
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.left = thickness;
        } else {
            outRect.top = thickness;
        }
    }

    @Override
    public void onDraw(@NonNull final Canvas canvas, @NonNull final RecyclerView parent,
                       @NonNull final RecyclerView.State state) {
        // Starts at the second attached child, whose strip lies just left of or above it, inside
        // the gap the offsets reserved.
        for (int i = 1; i < parent.getChildCount(); i++) {
            final View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                // For a child whose left is 200 and thickness is 3, this fills x from 197 to 200
                // over the child's height.
                canvas.drawRect(child.getLeft() - thickness, child.getTop(), child.getLeft(), child.getBottom(), paint);
            } else {
                canvas.drawRect(child.getLeft(), child.getTop() - thickness, child.getRight(), child.getTop(), paint);
            }
        }
    }
}
