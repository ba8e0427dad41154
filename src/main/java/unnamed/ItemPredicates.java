package unnamed;

import android.support.annotation.NonNull;

/**
 * What a full episode row shows besides its texts: the explicit badge of the track, and its
 * number in the list (of how many).
 */
public final class ItemPredicates {
    public final boolean explicit;
    public final int count;

    private ItemPredicates(boolean explicit, int count) {
        this.explicit = explicit;
        this.count = count;
    }

    /**
     * @param count how many tracks the list has
     */
    @NonNull
    public static ItemPredicates build(@NonNull Track track, int count) {
        return new ItemPredicates(track.getBadgeType() == 1, count);
    }
}
