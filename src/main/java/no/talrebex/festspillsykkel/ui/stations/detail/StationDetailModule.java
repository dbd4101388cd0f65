/*
 * Dagger module that gives the graph the activity as its StationDetailView, and builds a new
 * StationDetailPresenterImpl from that view and the app's EventBus each time a presenter is
 * provided.
 */
package no.talrebex.festspillsykkel.ui.stations.detail;

import dagger.Provides;

import org.greenrobot.eventbus.EventBus;

@dagger.Module
public class StationDetailModule {

  private StationDetailView view;

  public StationDetailModule(StationDetailView view) {
    this.view = view;
  }

  @Provides
  public StationDetailView provideView() {
    return view;
  }

  @Provides
  public StationDetailPresenter providePresenter(StationDetailView view, EventBus bus) {
    return new StationDetailPresenterImpl(view, bus);
  }
}
