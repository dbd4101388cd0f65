/*
 * Adds profile loading, pause handling and logout to the shared Presenter contract.
 */
package no.talrebex.festspillsykkel.ui.profile;

import no.talrebex.festspillsykkel.ui.Presenter;

public interface ProfilePresenter extends Presenter {

    void getMemberProfile();

    void onPause();

    void logOut();

}
