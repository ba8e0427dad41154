package unnamed;

/**
 * A track as one row of a list.
 */
public class TrackItem {
}
