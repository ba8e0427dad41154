package unnamed;

/**
 * An audio advert that the player plays between tracks.
 */
public class AdInfo {
    /** When the advert was received ({@link android.os.SystemClock#elapsedRealtime}). */
    public long timestamp;

    /** The title of the show that the item belongs to (a talk episode's show); null for none. */
    public String showTitle;

    public final String getShowTitle() {
        return showTitle == null ? "" : showTitle;
    }

    /** The id of the episode the details are of. */
    public String source;
}
