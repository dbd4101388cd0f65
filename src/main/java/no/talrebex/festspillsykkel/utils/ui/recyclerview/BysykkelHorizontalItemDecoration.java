/*
 * Spaces the items of a horizontal list. The first item gets only a left inset of startPadding and
 * the last item only a right inset of endPadding. Every other item gets otherPadding divided by
 * five on both sides.
 */
package no.talrebex.festspillsykkel.utils.ui.recyclerview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BysykkelHorizontalItemDecoration extends RecyclerView.ItemDecoration {
    private final int startPadding;
    private final int endPadding;
    private final int otherPadding;

    public BysykkelHorizontalItemDecoration(int startPadding, int endPadding, int otherPadding) {
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.otherPadding = otherPadding;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A lone item sits at position 0, so it takes this branch and never gets endPadding.
        if (parent.getChildAdapterPosition(view) == 0) {
            // first item
            int widthPadding = startPadding;
            widthPadding = Math.max(0, widthPadding);

            outRect.set(widthPadding, 0, 0, 0);
        } else if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1
                && parent.getAdapter().getItemCount() > 1) {
            // last item
            int widthPadding = endPadding;
            widthPadding = Math.max(0, widthPadding);
            outRect.set(0, 0, widthPadding, 0);
        } else {
            // Integer division: an otherPadding of 10 gives 2 per side, so 4 between neighbours,
            // and any value below 5 gives 0.
            outRect.set(otherPadding / 5, 0,
                    otherPadding / 5, 0);
        }
    }
}
