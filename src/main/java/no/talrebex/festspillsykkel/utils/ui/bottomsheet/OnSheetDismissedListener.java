/*
 * Callback interface that receives the bottom sheet that was dismissed.
 */
package no.talrebex.festspillsykkel.utils.ui.bottomsheet;

public interface OnSheetDismissedListener {
    void onDismissed(BottomSheetLayout bottomSheet);
}
