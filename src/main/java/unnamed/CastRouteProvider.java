package unnamed;

/**
 * Follows the devices the sound can be sent to (cast routes) for the player.
 */
public interface CastRouteProvider {
    void start(PlayerPresenter presenter);

    void stop();
}
