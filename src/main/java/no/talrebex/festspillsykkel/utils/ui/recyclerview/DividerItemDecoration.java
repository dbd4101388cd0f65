/*
 * Reserves room for dividers and paints them in two passes that must agree. getItemOffsets sets
 * aside the drawable's intrinsic height under each row, and onDraw paints into that strip. Both
 * passes skip the item at the adapter's last position through isLastItem, so the list ends without
 * a trailing line.
 */
package no.talrebex.festspillsykkel.utils.ui.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the given drawable below every row but the last, inset by leftInset and rightInset pixels
 * from the list's edges.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;
    private final int leftInset;
    private final int rightInset;

    public DividerItemDecoration(Context context, int drawableRes, int leftInset, int rightInset) {
        this.divider = ContextCompat.getDrawable(context, drawableRes);
        this.leftInset = leftInset;
        this.rightInset = rightInset;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // The horizontal span is the same for every row. For a 400 px list with 16 px padding on
        // each side and insets of 72 and 0, the divider runs from 88 to 384.
        int left = parent.getPaddingLeft() + leftInset;
        int right = parent.getWidth() - parent.getPaddingRight() - rightInset;

        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLastItem(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // With a zero bottom margin, this lands exactly in the gap that getItemOffsets left
            // below the row.
            int top = child.getBottom() + params.bottomMargin;
            divider.setBounds(left, top, right, top + divider.getIntrinsicHeight());
            divider.draw(canvas);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Room for the divider below each row; the last row gets none.
        if (isLastItem(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        }
    }

    private boolean isLastItem(View view, RecyclerView parent) {
        // Compares adapter positions, not child indexes. Only the final item of the whole data set
        // counts as last, not the last row that happens to be on screen.
        return parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1;
    }
}
