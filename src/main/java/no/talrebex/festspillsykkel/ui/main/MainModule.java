/*
 * Binds the main screen's MainView given at construction. Each providePresenter call builds a new
 * MainPresenterImpl from that view, the EventBus and the BysykkelService.
 */
package no.talrebex.festspillsykkel.ui.main;

import dagger.Module;
import dagger.Provides;

import no.talrebex.festspillsykkel.data.services.BysykkelService;

import org.greenrobot.eventbus.EventBus;

@Module
public class MainModule {

    private MainView view;

    public MainModule(MainView view) {
        this.view = view;
    }

    @Provides
    public MainView provideView() {
        return view;
    }

    @Provides
    public MainPresenter providePresenter(MainView view, EventBus bus, BysykkelService bysykkelService) {
        return new MainPresenterImpl(view, bus, bysykkelService);
    }
}
