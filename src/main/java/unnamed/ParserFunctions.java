package unnamed;

import org.json.JSONObject;

/**
 * Turns parsers of server answers into stream steps, as {@link ResultMappers} does.
 */
public final class ParserFunctions {
    private ParserFunctions() {
    }

    public static <T> fnu<JSONObject, T> wrap(ResultMapper<T> parser) {
        return ResultMappers.wrap(parser);
    }
}
