package no.talrebex.festspillsykkel.utils.ui.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Layout that shows a sheet view over its content, aligned to the bottom. The sheet is either
 * hidden, peeked (just shown) or expanded; there are no animations.
 */
public class BottomSheetLayout extends FrameLayout {

    private enum State {
        HIDDEN,
        PEEKED,
        EXPANDED
    }

    private View sheetView;
    private State state = State.HIDDEN;
    /**
     * When set, dismissing an expanded sheet only brings it back to peek.
     */
    private boolean peekOnDismiss;

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds the sheet on top of the content and shows it at peek. Showing the sheet that is
     * already shown keeps it in place.
     */
    public void showWithSheetView(View sheetView) {
        if (this.sheetView != sheetView) {
            if (this.sheetView != null) {
                removeView(this.sheetView);
            }
            if (sheetView.getParent() != null) {
                ((ViewGroup) sheetView.getParent()).removeView(sheetView);
            }
            // Keeps the width and height the sheet was inflated with, at the bottom edge.
            ViewGroup.LayoutParams inflated = sheetView.getLayoutParams();
            LayoutParams params = inflated != null
                    ? new LayoutParams(inflated.width, inflated.height, Gravity.BOTTOM)
                    : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            addView(sheetView, params);
            this.sheetView = sheetView;
        }
        state = State.PEEKED;
    }

    public void expandSheet() {
        if (sheetView != null) {
            state = State.EXPANDED;
        }
    }

    /**
     * Removes the sheet, or brings an expanded sheet back to peek when peekOnDismiss is set.
     */
    public void dismissSheet() {
        if (sheetView == null) {
            return;
        }
        if (peekOnDismiss && state == State.EXPANDED) {
            state = State.PEEKED;
            return;
        }
        removeView(sheetView);
        sheetView = null;
        state = State.HIDDEN;
    }

    public boolean isSheetShowing() {
        return state != State.HIDDEN;
    }

    public void setPeekOnDismiss(boolean peekOnDismiss) {
        this.peekOnDismiss = peekOnDismiss;
    }
}
