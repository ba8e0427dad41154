package unnamed;

/**
 * The signed-in user's cache of content fetched for the player: what it fetches again goes
 * through the app's pages and server calls (see {@link Navigator}).
 */
public final class LocalCache extends Navigator implements TrackStore {
}
