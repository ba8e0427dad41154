package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Loads the tracks of albums from the server.
 */
public final class TrackRepository {
    /** The tracks that the user's actions changed on the device, the latest change last. */
    private final List<Song> updated = new CopyOnWriteArrayList<>();

    /** Keeps the track as changed on the device, in place of a change of it kept before. */
    public final void update(@NonNull Song track) {
        updated.remove(track);
        updated.add(track);
    }

    /**
     * The playlist of the latest episodes of the shows that the user follows, as the user's
     * episodes come with it (user.getEpisodes). Emits once.
     *
     * @param cached whether a kept answer may do (this build keeps none)
     */
    @NonNull
    public final EventStream<Response> request(@NonNull String userId, boolean cached) {
        return AnalyticsContext.getInstance().episodesRepository.getEpisodes(userId, !cached).map(new io.reactivex.functions.Function<EpisodesRepository.Result, Response>() {
            @Override
            public Response apply(EpisodesRepository.Result result) {
                return new Response(result.playlist != null ? result.playlist : new Playlist());
            }
        });
    }

    /**
     * The tracks that the signed-in user uploaded (user.getPersonalSongs), in one batch. Emits once.
     *
     * @param forceRefresh ask the server, not a kept answer (this build keeps none)
     */
    @NonNull
    public final Observable<List<TrackBatch>> fetch(boolean forceRefresh) {
        return new Observable<List<TrackBatch>>(rx.Observable.fromCallable(new java.util.concurrent.Callable<List<TrackBatch>>() {
            @Override
            public List<TrackBatch> call() {
                JSONObject results = ServerCall.fetch("user.getPersonalSongs", "user_id", AppConfig.getUserId()).blockingFirst();
                return java.util.Collections.singletonList(new TrackBatch(results));
            }
        }));
    }

    /** A playlist as the server sent it. */
    public static final class Response {
        @NonNull
        public final Playlist data;

        Response(@NonNull Playlist data) {
            this.data = data;
        }
    }

    /**
     * The album's tracks in the album's order (album.getTracks), for the user. Emits once.
     *
     * @param online ask the server, not a kept answer (this build keeps none)
     */
    @NonNull
    public final fms<TracksResponse> getAlbumTracks(@NonNull String userId, @NonNull String albumId, boolean online) {
        return ServerCall.fetch("album.getTracks", "album_id", albumId, "owner_id", userId)
                .d(new fnu<JSONObject, TracksResponse>() {
                    @Override
                    public TracksResponse a(JSONObject results) {
                        final List<Track> tracks = new TrackListParser(new TrackParser()).map(results);
                        return new TracksResponse() {
                            @Override
                            public List<Track> getTracks() {
                                return tracks;
                            }
                        };
                    }
                });
    }
}
