package unnamed;

import android.support.annotation.NonNull;

/**
 * The ad slots of a page's list.
 */
public final class AdSlots {
    private AdSlots() {
    }

    /** A slot in a section of the list, at the row's position there. */
    public static final class AdSlot {
        @NonNull
        public final BaseArtistAdapter.Section section;
        public final int position;
        @NonNull
        public final AdPosition placement;

        public AdSlot(@NonNull BaseArtistAdapter.Section section, int position, @NonNull AdPosition placement) {
            this.section = section;
            this.position = position;
            this.placement = placement;
        }
    }
}
