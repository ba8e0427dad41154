package unnamed;

/**
 * Hands the states of the player's content on to the list that shows them; an event without
 * content (none played before) is dropped.
 */
public final class TrackEventAdapter {
    private final TrackEventOwner owner;

    public TrackEventAdapter(TrackEventOwner owner) {
        this.owner = owner;
    }

    public final void onItemSelected(TrackItem item, int state) {
        if (item != null) {
            owner.onItemStateChanged(item, state);
        }
    }
}
