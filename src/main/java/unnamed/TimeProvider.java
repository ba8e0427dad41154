package unnamed;

/**
 * The clock the device pages date a new link with.
 */
public class TimeProvider {
    /** Milliseconds since 1970, as the dates of {@link UserDevice} are kept. */
    public Long currentTime() {
        return System.currentTimeMillis();
    }
}
