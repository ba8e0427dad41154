package unnamed;

/**
 * Common base of the address classes: it keeps the string form once a subclass has built it.
 */
public abstract class JidBase implements Jid2 {

    /**
     * Set by the first toString of a subclass; the parts are final, so it never goes stale.
     */
    protected String cachedToString;
}
