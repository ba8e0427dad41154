package unnamed;

/**
 * A view of the player that a source of add-track listeners is given, so the results of adding
 * tracks from it reach that source's listener.
 */
public interface DefaultMediaPlayerView {
}
