package unnamed;

import android.support.annotation.NonNull;

import com.deezer.core.sponge.exceptions.SpongeExceptions;

import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * What the user is told of tracks added to a playlist from a menu ({@link AddTrackToastListener}):
 * that they are added once the request starts, that they could not be once it failed.
 */
public final class AddToPlaylistCallbacks {
    private AddToPlaylistCallbacks() {
    }

    /** The request started: the tracks (or the one track) are added to the playlist. */
    public static final class OnStart implements Consumer<Disposable> {
        @NonNull
        private final List<Track> tracks;
        @NonNull
        private final Playlist playlist;

        public OnStart(@NonNull List<Track> tracks, @NonNull Playlist playlist) {
            this.tracks = tracks;
            this.playlist = playlist;
        }

        @Override
        public void accept(Disposable subscription) {
            AddTrackListener listener = new AddTrackToastListener();
            if (tracks.size() == 1) {
                listener.onTrackAdded(playlist, tracks.get(0));
            } else {
                listener.onTracksAdded(playlist);
            }
        }
    }

    /** The request failed: the tracks (or the one track) could not be added. */
    public static final class OnError implements Consumer<Throwable> {
        @NonNull
        private final List<Track> tracks;
        @NonNull
        private final Playlist playlist;

        public OnError(@NonNull List<Track> tracks, @NonNull Playlist playlist) {
            this.tracks = tracks;
            this.playlist = playlist;
        }

        @Override
        public void accept(Throwable error) {
            AddTrackListener listener = new AddTrackToastListener();
            SpongeExceptions failure = new SpongeExceptions(error);
            if (tracks.size() == 1) {
                listener.onTrackAddFailed(failure, playlist, tracks.get(0));
            } else {
                listener.onTracksAddFailed(failure, playlist);
            }
        }
    }
}
