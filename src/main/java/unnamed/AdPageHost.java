package unnamed;

import android.support.annotation.NonNull;

import org.greenrobot.eventbus.EventBus;

/**
 * What a content page's ads share with the screen that shows the page: the bus that tells the
 * screen what the user did with an ad.
 */
public final class AdPageHost {
    @NonNull
    private final AdContext adContext = new AdContext(EventBus.getDefault());

    @NonNull
    public final AdContext adContext() {
        return adContext;
    }

    /** The same as {@link #adContext()}. */
    @NonNull
    public final AdContext getScope() {
        return adContext;
    }
}
