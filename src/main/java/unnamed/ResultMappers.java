package unnamed;

import org.json.JSONObject;

/**
 * Turns {@link ResultMapper}s into stream steps.
 */
public final class ResultMappers {
    private ResultMappers() {
    }

    /** The mapper as a step that maps a server answer's results to the mapper's value. */
    public static <T> fnu<JSONObject, T> wrap(final ResultMapper<T> mapper) {
        return new fnu<JSONObject, T>() {
            @Override
            public T a(JSONObject results) {
                return mapper.map(results);
            }
        };
    }
}
