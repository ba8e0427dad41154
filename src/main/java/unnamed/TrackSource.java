package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Loads tracks from the server through the request queues.
 */
public final class TrackSource {
    /**
     * The tracks of the ids (track.getList), as the server's answer: a "data" array of track
     * descriptions, in the order of the ids, leaving out the ids it does not know. Emits once; a
     * failed call ends the stream with a {@link RequestFailedException}.
     */
    @NonNull
    public final fms<JSONObject> getTracks(@NonNull List<String> ids) {
        final String joined = android.text.TextUtils.join(",", ids);
        return fms.wrap(Observable.create(new ObservableOnSubscribe<JSONObject>() {
            @Override
            public void subscribe(final ObservableEmitter<JSONObject> emitter) {
                new RequestExecutor().execute(new NetworkRequest(10, "track.getList", false, "track_ids", joined) {
                    @Override
                    protected void onSuccess(JSONObject results) {
                        emitter.onNext(results);
                        emitter.onComplete();
                    }

                    @Override
                    protected void onFailure() {
                        emitter.tryOnError(new RequestFailedException(this));
                    }
                });
            }
        }));
    }
}
