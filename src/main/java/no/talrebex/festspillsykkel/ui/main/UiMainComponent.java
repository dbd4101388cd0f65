/*
 * Activity-scoped Dagger component for the main screen, built on AppComponent and MainModule; it
 * injects MainActivity and exposes its presenter.
 */
package no.talrebex.festspillsykkel.ui.main;

import dagger.Component;

import no.talrebex.festspillsykkel.ActivityScope;
import no.talrebex.festspillsykkel.AppComponent;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = MainModule.class)
public interface UiMainComponent {
  void inject(MainActivity activity);

  MainPresenter getMainPresenter();

}
