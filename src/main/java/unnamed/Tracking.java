package unnamed;

/**
 * The names the statistics and the player give what the user starts: where a play started (the
 * player's play scope) and the kind of the content.
 */
public final class Tracking {
    private Tracking() {
    }

    /** Where a play started, as the player's play scope. */
    public static final class Origin {
        public static final PlayScope PLAY = PlayScope.PROFILE;
        public static final PlayScope PROFILE = PlayScope.PROFILE;
        public static final PlayScope GENRE = PlayScope.GENRE;
        public static final PlayScope ALBUM = PlayScope.ALBUM;
        public static final PlayScope ALBUM2 = PlayScope.RADIO;
        public static final PlayScope EPISODE = PlayScope.DEFAULT;
        public static final PlayScope PLAYLIST = PlayScope.PLAYLIST;
        public static final PlayScope RADIO = PlayScope.RADIO;

        private Origin() {
        }
    }

    /** The kinds of content, as the player's containers name them. */
    public static final class SocialMixType {
        public static final unnamed.SocialMixType PROFILE = unnamed.SocialMixType.PROFILE;

        private SocialMixType() {
        }
    }
}
