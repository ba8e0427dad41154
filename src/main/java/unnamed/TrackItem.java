package unnamed;

/**
 * A track as one row of a list.
 */
public class TrackItem {
    /** The kind of list the item stands for. */
    public final SocialMixType type;
    public final String id;

    public TrackItem(SocialMixType type, String id) {
        this.type = type;
        this.id = id;
    }
}
