package unnamed;

/**
 * A track as the media browser's routes hand it to the player (see TrackLoadResult); the app's
 * {@link Track} is one.
 */
public interface TrackModel {
}
