package unnamed;

import android.support.annotation.NonNull;

/**
 * The content that the tracks of the player's queue come from (a playlist, an album, an artist's
 * top tracks), as the player shows it and loads it: it is the queue's {@link PlaySource}.
 */
public final class TrackQueue extends PlaySource {
    @NonNull
    final TrackItem source;

    TrackQueue(@NonNull TrackItem source) {
        this(source, ContentState.DEFAULT);
    }

    TrackQueue(@NonNull TrackItem source, @NonNull ContentState contentState) {
        super(contentState);
        this.source = source;
        this.mixType = source.type;
        this.contentId = source.id;
    }

    /**
     * The request that stands for playing this content.
     */
    final PlayRequest toRequest(boolean shuffle) {
        return new PlayRequest(source.id, PlayScope.DEFAULT, "", shuffle, false);
    }

    /**
     * Builds the queue of some content played from a place of the app: the place (its scope and
     * id) comes first, then how the player shows it ({@link #a}, DEFAULT unless set) and the
     * content itself (its kind and id, see {@link #a(SocialMixType, String)}).
     */
    public static final class QueueBuilder {
        @NonNull
        private final PlayScope scope;
        @NonNull
        private final String scopeId;
        /** How the player shows the content. */
        @NonNull
        public ContentState a = ContentState.DEFAULT;
        /** The same as {@link #a}, under the name other callers set; when set, it counts. */
        public ContentState contentState;
        private SocialMixType type;
        private String id;

        public QueueBuilder(@NonNull PlayScope scope, @NonNull String scopeId) {
            this.scope = scope;
            this.scopeId = scopeId;
        }

        /**
         * The content: its kind and its id.
         */
        @NonNull
        public QueueBuilder a(@NonNull SocialMixType type, @NonNull String id) {
            this.type = type;
            this.id = id;
            return this;
        }

        /** The same as {@link #a(SocialMixType, String)}. */
        @NonNull
        public QueueBuilder withMix(@NonNull SocialMixType type, @NonNull String id) {
            return a(type, id);
        }

        /** The same as {@link #a(SocialMixType, String)}. */
        @NonNull
        public QueueBuilder withSocialMix(@NonNull SocialMixType type, @NonNull String id) {
            return a(type, id);
        }

        /** The same as {@link #a(SocialMixType, String)}. */
        @NonNull
        public QueueBuilder containerOf(@NonNull SocialMixType type, @NonNull String id) {
            return a(type, id);
        }

        /** The content, as an item. */
        @NonNull
        public QueueBuilder container(@NonNull TrackItem content) {
            return a(content.type, content.id);
        }

        @NonNull
        public TrackQueue build() {
            if (type == null) {
                throw new IllegalStateException("a queue needs the content it plays");
            }
            TrackQueue queue = new TrackQueue(new TrackItem(type, id), contentState != null ? contentState : a);
            queue.scope = scope;
            queue.scopeId = scopeId;
            return queue;
        }
    }

    @Override
    public final TrackItem getTrack() {
        return source;
    }
}
