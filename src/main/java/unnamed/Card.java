package unnamed;

/**
 * One card of the discovery stack. Cards come in stacks: {@link #sequence} numbers the stack and
 * {@link #slot} the card's place in it, so the adapter can skip a whole stack at once.
 */
public final class Card {
    /** What the card previews: the track, its artist and where its sound and picture are. */
    public final Preview content;
    /** What the card shows over its cover. */
    public final TrackInfo track;
    public int sequence;
    public int slot;

    public Card(Preview content, TrackInfo track, int sequence, int slot) {
        this.content = content;
        this.track = track;
        this.sequence = sequence;
        this.slot = slot;
    }

    /**
     * Moves the card to another stack and place, as when cards before it are dropped.
     */
    public final void setPosition(int sequence, int slot) {
        this.sequence = sequence;
        this.slot = slot;
    }

    @Override
    public final String toString() {
        return "Card{" + content.trackId + " @" + sequence + "/" + slot + "}";
    }

    public static final class Preview {
        public final String trackId;
        /** Decimal id of the artist; the adapter shows each artist once. */
        public final String artistId;
        /** Address of the short preview sound. */
        public final String sourceUrl;
        public final String imageUrl;

        public Preview(String trackId, String artistId, String sourceUrl, String imageUrl) {
            this.trackId = trackId;
            this.artistId = artistId;
            this.sourceUrl = sourceUrl;
            this.imageUrl = imageUrl;
        }
    }

    public static final class TrackInfo {
        public final String title;
        public final String coverUrl;

        public TrackInfo(String title, String coverUrl) {
            this.title = title;
            this.coverUrl = coverUrl;
        }
    }
}
