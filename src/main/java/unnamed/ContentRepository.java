package unnamed;

import android.support.annotation.NonNull;

import java.util.HashSet;
import java.util.Set;

import io.reactivex.Observable;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.PublishSubject;

/**
 * What the device keeps of the user's content for listening offline: the albums the user asked
 * to keep, and the changes of what it keeps, for the pages that show them. Tracks are not
 * downloaded here, so no track's state changes.
 */
public final class ContentRepository {
    /** What the device keeps of a piece of content. */
    public static final class Changes {
        /** Whether the user asked to keep it. */
        public final boolean synced;

        Changes(boolean synced) {
            this.synced = synced;
        }
    }

    /** A change of a piece of content that the device keeps. */
    public static final class Update {
        @NonNull
        final String key;
        @NonNull
        private final Changes changes;

        Update(@NonNull String key, @NonNull Changes changes) {
            this.key = key;
            this.changes = changes;
        }

        @NonNull
        public final Changes getChanges() {
            return changes;
        }
    }

    private final Set<String> kept = new HashSet<String>();
    private final PublishSubject<Update> updates = PublishSubject.create();

    private static String key(String type, String id) {
        return type + "/" + id;
    }

    /**
     * What the device keeps of the content now (the user is the one signed in).
     */
    @NonNull
    public final synchronized EventStream<Changes> fetchEntity(@NonNull String userId, @NonNull String id, @NonNull String type) {
        return EventStream.just(new Changes(kept.contains(key(type, id))));
    }

    /**
     * The changes of what the device keeps of the content, from now on.
     */
    @NonNull
    public final EventStream<Update> observeEntity(@NonNull String id, @NonNull String type) {
        final String key = key(type, id);
        return new EventStream<Update>(updates.filter(new Predicate<Update>() {
            @Override
            public boolean test(Update update) {
                return update.key.equals(key);
            }
        }));
    }

    /**
     * The changes of what the device keeps of the content of the type, whatever its id, from now
     * on.
     */
    @NonNull
    public final fms<Update> updates(@NonNull String type) {
        final String prefix = key(type, "");
        return fms.wrap(updates.filter(new Predicate<Update>() {
            @Override
            public boolean test(Update update) {
                return update.key.startsWith(prefix);
            }
        }));
    }

    /**
     * The tracks of the content whose download changes; none here.
     */
    @NonNull
    public final EventStream<Track> observeChildren(@NonNull String id, @NonNull String type, @NonNull String childType) {
        return new EventStream<Track>(Observable.<Track>never());
    }

    /**
     * The content of the type whose download changes; none here.
     */
    @NonNull
    public final EventStream<Track> observeType(@NonNull String type) {
        return new EventStream<Track>(Observable.<Track>never());
    }

    /**
     * Keeps the album on the device from now on.
     */
    public final void syncAlbum(@NonNull AlbumModel album) {
        synchronized (this) {
            kept.add(key("album", album.getId()));
        }
        updates.onNext(new Update(key("album", album.getId()), new Changes(true)));
    }

    /**
     * Keeps the album's state as the album holds it.
     */
    public final void updateAlbum(@NonNull AlbumModel album) {
        synchronized (this) {
            if (album.isSynced()) {
                kept.add(key("album", album.getId()));
            } else {
                kept.remove(key("album", album.getId()));
            }
        }
    }

    /**
     * The changes of the content the device keeps, by content ({@link Selector#select}).
     */
    @NonNull
    public final Selector changes() {
        return new Selector();
    }

    /** Picks the changes of one piece of content, or of all of them. */
    public static final class Selector {
        /**
         * The changes of the content with the id and type (all, for none): none here, since no
         * download runs.
         */
        @NonNull
        public final EventStream<Content> select(String id, String type) {
            return new EventStream<Content>(Observable.<Content>never());
        }
    }

    /** The content of the type whose download changes ({@link #observeType}). */
    @NonNull
    public final EventStream<Track> observeAll(@NonNull String type) {
        return observeType(type);
    }

    /** The changes of the content ({@link #observeEntity}). */
    @NonNull
    public final EventStream<Update> observe(@NonNull String id, @NonNull String type) {
        return observeEntity(id, type);
    }

    /**
     * The playlist changed (its tracks, its state): the pages that show it hear what the device
     * keeps of it.
     */
    public final synchronized void publishChange(@NonNull Playlist playlist) {
        updates.onNext(new Update(key("playlist", playlist.getId()), new Changes(kept.contains(key("playlist", playlist.getId())))));
    }

    /**
     * The playlist waits to be kept on the device: the device keeps it from now on.
     */
    public final void publishSync(@NonNull Playlist playlist) {
        synchronized (this) {
            kept.add(key("playlist", playlist.getId()));
        }
        updates.onNext(new Update(key("playlist", playlist.getId()), new Changes(true)));
    }
}
