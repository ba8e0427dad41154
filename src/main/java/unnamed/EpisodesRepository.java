package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Loads a profile's talk episodes from the server ({@code user.getEpisodes}): the episodes the
 * profile keeps, and the playlist of the latest episodes of the shows it follows. It is also the
 * user's collection of favourite episodes ({@code user.addEpisode}, {@code user.removeEpisode}).
 */
public class EpisodesRepository implements EpisodeCollection {
    /** Priority 10 of the queue; equal loads replace each other. */
    static final int LOAD_COMMAND = 0x100 | 10;

    /**
     * What a load gives.
     */
    public static final class Result {
        /** The kept episodes, newest first; a list the caller may change. */
        @NonNull
        public final List<Episode> episodes;
        /** The latest episodes of the followed shows; null when the profile follows none. */
        @Nullable
        public final Playlist playlist;

        public Result(@NonNull List<Episode> episodes, @Nullable Playlist playlist) {
            this.episodes = episodes;
            this.playlist = playlist;
        }
    }

    /**
     * One load of the profile's episodes each time the stream is listened to. Without refresh a
     * cached answer may be used; with it the server is asked.
     */
    public EventStream<Result> getEpisodes(@NonNull final String profileId, final boolean refresh) {
        return new EventStream<Result>(Observable.create(new ObservableOnSubscribe<Result>() {
            @Override
            public void subscribe(final ObservableEmitter<Result> emitter) {
                NetworkRequest call = new NetworkRequest(LOAD_COMMAND, "user.getEpisodes", false, "owner_id", profileId) {
                    @Override
                    protected void onSuccess(JSONObject results) throws JSONException {
                        emitter.onNext(parse(results));
                        emitter.onComplete();
                    }

                    @Override
                    protected void onFailure() {
                        emitter.tryOnError(new RequestFailedException(this));
                    }
                };
                if (!refresh) {
                    call.key = call.url;
                    call.forceConnection = true;
                }
                new RequestExecutor().execute(call);
            }
        }));
    }

    @NonNull
    static Result parse(@NonNull JSONObject results) throws JSONException {
        List<Episode> episodes = new ArrayList<Episode>();
        JSONArray data = results.optJSONArray("data");
        for (int i = 0; data != null && i < data.length(); i++) {
            JSONObject item = data.getJSONObject(i);
            Episode episode = EpisodeFactory.create(item.getString("ID"));
            episode.title = item.optString("TITLE");
            episode.subtitle = item.optString("SHOW_TITLE");
            episode.description = item.optString("DESCRIPTION");
            episode.showId = item.optString("SHOW_ID", null);
            episode.link = item.optString("LINK", null);
            episode.favourite = true;
            episodes.add(episode);
        }
        Playlist playlist = null;
        JSONObject latest = results.optJSONObject("latest");
        if (latest != null) {
            playlist = new Playlist();
            playlist.id = latest.getString("ID");
            playlist.setTitle(latest.optString("TITLE"));
            JSONArray tracks = latest.optJSONArray("tracks");
            for (int i = 0; tracks != null && i < tracks.length(); i++) {
                JSONObject item = tracks.getJSONObject(i);
                EpisodeTrack track = new EpisodeTrack(item.getString("ID"), item.optString("TITLE"), item.optString("SHOW_TITLE"));
                track.playState = item.optInt("PLAY_STATE", EpisodeTrack.PLAY_STATE_NEW);
                playlist.tracks.add(track);
            }
            playlist.trackCount = playlist.tracks.size();
        }
        return new Result(episodes, playlist);
    }

    /**
     * Keeps the episode among the user's favourites; a toast tells the outcome.
     */
    @Override
    public void add(@NonNull Episode episode) {
        setFavourite(episode, true);
    }

    /**
     * Takes the episode out of the user's favourites; a toast tells the outcome.
     */
    @Override
    public void remove(@NonNull Episode episode) {
        setFavourite(episode, false);
    }

    private void setFavourite(@NonNull final Episode episode, final boolean favourite) {
        final String title = episode.title;
        final String show = episode.subtitle;
        ServerCall.write(favourite ? "user.addEpisode" : "user.removeEpisode", "episode_id", episode.id).subscribe(new Callback2<JSONObject>() {
            @Override
            public void accept(JSONObject results) {
                episode.favourite = favourite;
                ButtonLabels.showToast(Strings.get(favourite ? "toast.favourites.track.added" : "toast.favourites.track.removed", title, show), false);
            }
        }, new Callback2<Throwable>() {
            @Override
            public void accept(Throwable error) {
                ButtonLabels.showToast(Strings.get(favourite ? "toast.favourites.track.add.failed" : "toast.favourites.track.remove.failed", title, show), false);
            }
        });
    }
}
