package no.talrebex.festspillsykkel.utils.ui.recyclerview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * RecyclerView that, when a scroll or fling ends, settles with the card nearest to its centre
 * centred.
 */
public class SnappingRecyclerView extends RecyclerView {

    public SnappingRecyclerView(Context context) {
        super(context);
    }

    public SnappingRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SnappingRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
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
        boolean horizontal = getLayoutManager().canScrollHorizontally();
        int parentCenter = horizontal
                ? (getPaddingLeft() + getWidth() - getPaddingRight()) / 2
                : (getPaddingTop() + getHeight() - getPaddingBottom()) / 2;

        int distance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childCenter = horizontal
                    ? (child.getLeft() + child.getRight()) / 2
                    : (child.getTop() + child.getBottom()) / 2;
            if (Math.abs(childCenter - parentCenter) < Math.abs(distance)) {
                distance = childCenter - parentCenter;
            }
        }

        // The settle scroll ends in idle again; stopping at zero distance or at an edge that
        // cannot scroll further keeps that from repeating.
        if (distance == 0) {
            return;
        }
        if (horizontal && canScrollHorizontally(distance)) {
            smoothScrollBy(distance, 0);
        } else if (!horizontal && canScrollVertically(distance)) {
            smoothScrollBy(0, distance);
        }
    }
}
