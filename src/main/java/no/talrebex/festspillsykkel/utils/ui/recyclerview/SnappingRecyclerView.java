package no.talrebex.festspillsykkel.utils.ui.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal RecyclerView that, when a scroll or fling ends, settles with the card nearest to its
 * centre centred.
 */
public class SnappingRecyclerView extends RecyclerView {

    public SnappingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            snapToNearestChild();
        }
    }

    private void snapToNearestChild() {
        if (getLayoutManager() == null || getChildCount() == 0) {
            return;
        }
        int parentCenter = (getPaddingLeft() + getWidth() - getPaddingRight()) / 2;

        int distance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childCenter = (child.getLeft() + child.getRight()) / 2;
            if (Math.abs(childCenter - parentCenter) < Math.abs(distance)) {
                distance = childCenter - parentCenter;
            }
        }

        // The settle scroll ends in idle again; stopping at zero distance or at an edge that
        // cannot scroll further keeps that from repeating.
        if (distance == 0) {
            return;
        }
        if (canScrollHorizontally(distance)) {
            smoothScrollBy(distance, 0);
        }
    }
}
