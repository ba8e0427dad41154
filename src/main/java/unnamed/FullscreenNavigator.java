/*
 * Opens a fullscreen screen in two steps. It first logs an event link built from the player, the
 * screen code and the "fullscreen" label, then saves the screen code in the store.
 */
package unnamed;

import android.support.annotation.NonNull;

public final class FullscreenNavigator {

    @NonNull
    private final Player player;

    @NonNull
    private final EventLogger dispatcher;

    @NonNull
    private final Store store;

    @NonNull
    private final LinkBuilder linkBuilder;

    
    public FullscreenNavigator(@NonNull Player player, @NonNull EventLogger dispatcher,
                               @NonNull Store store, @NonNull LinkBuilder linkBuilder) {
        this.player = player;
        this.dispatcher = dispatcher;
        this.store = store;
        this.linkBuilder = linkBuilder;
    }

    public final void openFullscreen(@NonNull String screenCode) {

        // The log comes before the save, so the event is dispatched even if saving throws.
        this.dispatcher.log(this.linkBuilder.build(this.player, screenCode, "fullscreen"));
        this.store.save(screenCode);
    }
}
