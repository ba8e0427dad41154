package unnamed;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * Loads the tracks of a queue's content from the server, for the player to queue them.
 */
final class QueueLoader {
    private QueueLoader() {
    }

    /**
     * Loads the tracks and hands them to the callback on the main thread; a failed load hands
     * nothing on.
     */
    static void load(TrackQueue queue, final Callback2<List<Track>> callback) {
        ApiRequest.Builder builder = new ApiRequest.Builder();
        builder.type = queue.source.type.name().toLowerCase();
        builder.id = queue.source.id;
        builder.userId = AppConfig.getUserId();
        new ApiService().load(builder.build()).subscribe(new Subscriber<JSONObject>() {
            @Override
            public void onNext(JSONObject results) {
                final List<Track> tracks = new ArrayList<Track>();
                JSONArray array = results.optJSONArray("TRACKS");
                for (int i = 0; array != null && i < array.length(); i++) {
                    tracks.add(new TrackParser().map(array.optJSONObject(i)));
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onChanged(tracks);
                    }
                });
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable error) {
                ErrorReporter.log("queue load failed: " + error);
            }
        });
    }
}
