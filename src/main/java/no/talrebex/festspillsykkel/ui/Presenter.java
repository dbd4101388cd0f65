/*
 * Contract for presenters that react to resume, pause and destroy lifecycle events.
 */
package no.talrebex.festspillsykkel.ui;

public interface Presenter {
  void onResume();

  void onPause();

  void onDestroy();
}
