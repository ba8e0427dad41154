package unnamed;

import android.support.annotation.Nullable;

import java.io.IOException;

import org.json.JSONObject;

/**
 * Utility class which encapsulates parsing of JSON objects into model objects.
 */
public final class ModelParser {
    /**
     * Parses the given JSON object into a {@link UserData}.
     *
     * @param object        is the JSON object to parse
     * @return the parsed model, or null if parsing failed
     */
    @Nullable
    public static UserData parse(JSONObject object) {
        // Stays null if Jackson fails, so callers must check for null.
        UserData model = null;
        try {
            model = JacksonModules.ObjectMapperHolder.getMapper().readValue(object.toString(),
                    UserData.class);
        } catch (IOException e) {
            // The parse error is dropped, and null is returned.
            Log2.d();
        }

        return model;
    }
}
