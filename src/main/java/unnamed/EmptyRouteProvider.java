package unnamed;

/**
 * No cast device can be reached: the player's cast button stays hidden.
 */
public final class EmptyRouteProvider implements CastRouteProvider {
    @Override
    public final void start(PlayerPresenter presenter) {
        presenter.view.setCastVisible(false);
    }

    @Override
    public final void stop() {
    }
}
