package unnamed;

/**
 * What is known of a playlist before it is made: nothing yet but that the user makes it; the
 * creation page keeps it with the form.
 */
public final class PlaylistInfo {
}
