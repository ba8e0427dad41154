package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a playlist on the device: its tracks' files go into the offline cache
 * ({@link CacheDownloader}, {@link CacheStorage}), then the playlist is marked downloaded and the
 * screen's menu shows again. Tells the playlist's id once every track is kept, or the error; both
 * on the main thread.
 */
final class PlaylistSync {
    private static final int COMMAND = 10;

    private final ToolbarHost host;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    PlaylistSync(@NonNull ToolbarHost host) {
        this.host = host;
        this.context = host.getApplicationContext();
    }

    /** Where the server gives the track's file. */
    @NonNull
    static String mediaUrl(@NonNull String trackId) {
        return PreferenceStore2.getInstance().getString(NetworkRequest.SERVER_URL_KEY, "") + "/media/" + trackId;
    }

    final void start(@NonNull final Playlist playlist, @NonNull final Callback2<String> done, @NonNull final Callback2<Throwable> failed) {
        final CacheDownloader downloader = new CacheDownloader(context);
        new RequestExecutor().execute(new NetworkRequest(COMMAND, "playlist.getTracks", false,
                "playlist_id", playlist.getId(), "owner_id", AppConfig.getUserId()) {
            @Override
            protected void onSuccess(JSONObject results) {
                JSONArray tracks = results.optJSONArray("TRACKS");
                final List<String> urls = new ArrayList<>();
                for (int i = 0; tracks != null && i < tracks.length(); i++) {
                    urls.add(mediaUrl(tracks.optJSONObject(i).optString("ID")));
                    downloader.addCacheUrl(urls.get(i));
                }
                downloader.runAll(new DownloadCallback() {
                    @Override
                    public void onComplete() {
                        CacheStorage storage = CacheStorage.create(context);
                        for (String url : urls) {
                            if (!storage.isCached(url)) {
                                failed.onChanged(new IOException("Not downloaded: " + url));
                                return;
                            }
                        }
                        playlist.synced = true;
                        new Downloads().getManager().download(playlist);
                        AppComponents.getSession(context).playlists().publishSync(playlist);
                        // The screen's menu offers to remove the download from now on.
                        ToolbarHost.refresh(host);
                        done.onChanged(playlist.getId());
                    }
                });
            }

            @Override
            protected void onFailure() {
                final RequestFailedException error = new RequestFailedException(this);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        failed.onChanged(error);
                    }
                });
            }
        });
    }
}
