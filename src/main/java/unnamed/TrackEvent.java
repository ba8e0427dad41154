package unnamed;

/**
 * Something that happened to a track: played, liked, added or removed.
 */
public class TrackEvent {
}
