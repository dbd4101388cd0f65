package no.talrebex.festspillsykkel.ui.common;

import android.support.v4.app.Fragment;

/**
 * Base for the app's fragments. It adds nothing yet; each fragment injects and binds itself.
 */
public abstract class BaseFragment extends Fragment {
}
