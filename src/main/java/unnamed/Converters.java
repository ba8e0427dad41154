package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

/**
 * Makes the steps of a load that turns the server's answer into the app's model.
 */
public final class Converters {
    private Converters() {
    }

    /** The model that the reader makes of the answer, as the next single of the load. */
    @NonNull
    public static <T> Function<JSONObject, SingleSource<T>> of(@NonNull final ResultMapper<T> mapper) {
        return new Function<JSONObject, SingleSource<T>>() {
            @Override
            public SingleSource<T> apply(JSONObject results) {
                return Single.just(mapper.map(results));
            }
        };
    }
}
