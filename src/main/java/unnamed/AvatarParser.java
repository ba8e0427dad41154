package unnamed;

import org.json.JSONObject;

/**
 * Reads the country of a server phone object ("COUNTRY", "DIAL_CODE").
 */
public final class AvatarParser {
    public Avatar parse(JSONObject phone) {
        return new Avatar(phone.optString("COUNTRY"), phone.optString("DIAL_CODE"));
    }
}
