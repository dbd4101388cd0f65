package no.talrebex.festspillsykkel.utils.ui.bottomsheet;

import android.view.View;

/**
 * This interface corresponds to a view transform operation,
 * with the specific progress that the view will have to transform,
 * its initial and final states and the associated dimmed alpha
 */
public interface ViewTransformer {
    /**
     * Returns the dim alpha for a given progress and the scroll totals on both axes.
     */
    float getDimAlpha(float progress, float totalScrolledX, float totalScrolledY, BottomSheetLayout parent, View view);

    /**
     * Applies the transform to the given view, taking the same arguments as getDimAlpha.
     */
    void transformView(float progressY, float totalScrolledX, float totalScrolledY, BottomSheetLayout parent, View view);
}
