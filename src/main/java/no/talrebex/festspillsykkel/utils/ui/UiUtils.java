package no.talrebex.festspillsykkel.utils.ui;

import android.content.Context;
import android.os.IBinder;
import android.support.annotation.DrawableRes;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import no.talrebex.festspillsykkel.R;

public class UiUtils {

    /**
     * The token must identify the window that holds the keyboard. Flag 0 hides it whether it was
     * shown explicitly or implicitly.
     */
    public static void closeKeyboard(Context context, IBinder windowToken) {
        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(windowToken, 0);
    }

    /**
     * @param view View to display the snackbar
     * @param snackbarText error message to be displayed in the snackbar
     * @return themed and ready to be shown snack bar
     */
    public static Snackbar getSnackbar(View view, String snackbarText, @DrawableRes int drawable) {
        // Set duration of snackbar to indefinite so it does not disappear automatically.
        final Snackbar snackbar = Snackbar.make(view, snackbarText, Snackbar.LENGTH_INDEFINITE);
        // Set snackbar padding and color from app theme
        final int errorIconPaddingInPixels = view.getContext().getResources().getDimensionPixelSize(R.dimen.snackbar_error_icon_padding);
        final View snackbarLayout = snackbar.getView();
        snackbarLayout.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.colorAccent));
        // The message view is found through the snackbar_text id inside the snackbar's own layout.
        final TextView textView = snackbarLayout.findViewById(R.id.snackbar_text);
        // The icon goes at the start of the text. The zeros mean no drawable on the other sides.
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);
        textView.setCompoundDrawablePadding(errorIconPaddingInPixels);
        // Messages longer than three lines are cut off.
        textView.setMaxLines(3);
        return snackbar;
    }
}
