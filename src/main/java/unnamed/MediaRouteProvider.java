package unnamed;

import android.support.v7.media.MediaRouteSelector;
import android.support.v7.media.MediaRouter;

/**
 * The routes of a cast session's router: the player's cast button shows while the session lasts.
 */
public final class MediaRouteProvider implements CastRouteProvider {
    private final MediaRouter router;
    private final MediaRouteSelector selector;

    public MediaRouteProvider(MediaRouter router, MediaRouteSelector selector) {
        this.router = router;
        this.selector = selector;
    }

    @Override
    public final void start(PlayerPresenter presenter) {
        presenter.view.setCastVisible(true);
    }

    @Override
    public final void stop() {
    }
}
