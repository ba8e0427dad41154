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

    /** Items are equal when they stand for the same content: the same kind and id. */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof TrackItem)) {
            return false;
        }
        TrackItem item = (TrackItem) other;
        return type == item.type && (id == null ? item.id == null : id.equals(item.id));
    }

    @Override
    public int hashCode() {
        return (type == null ? 0 : type.hashCode()) * 31 + (id == null ? 0 : id.hashCode());
    }
}
