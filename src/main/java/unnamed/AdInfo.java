package unnamed;

/**
 * An audio advert that the player plays between tracks.
 */
public class AdInfo {
    /** When the advert was received ({@link android.os.SystemClock#elapsedRealtime}). */
    public long timestamp;
}
