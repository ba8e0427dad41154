package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * What an ad's views share: the bus that tells the ad's owner what the user did with the ad (for
 * example that a link was opened).
 */
public final class AdContext {
    private final EventBus eventBus;

    public AdContext(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    public EventBus getEventBus() {
        return eventBus;
    }
}
