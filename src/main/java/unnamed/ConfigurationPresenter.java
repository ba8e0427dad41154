/*
 * Turns configuration screen actions into events posted on an EventBus. The primary action posts
 * ReloginFlow.LOGOUT, and an item click posts whatever option the configuration returns for that
 * position. It keeps no state beyond the two constructor values, and its lifecycle and saveState
 * methods do nothing.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;

import org.greenrobot.eventbus.EventBus;

public final class ConfigurationPresenter implements ConfigurationContract.Presenter {

    private final EventBus eventBus;
    private final ReloginFlow configuration;

    ConfigurationPresenter(@NonNull ReloginFlow configuration, @NonNull EventBus eventBus) {
        this.configuration = configuration;
        this.eventBus = eventBus;
    }

    @Override
    public final void onPrimaryAction() {
        eventBus.post(ReloginFlow.LOGOUT);
    }

    @Override
    public final void onItemClick(int position) {
        // The position goes straight to getOption with no range check here, and whatever getOption
        // returns is posted as the event.
        eventBus.post(configuration.getOption(position));
    }

    @Override
    public final ReloginFlow getConfiguration() {
        return configuration;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    public final void saveState(@NonNull Bundle state) {
    }
}
