package unnamed;

import org.json.JSONObject;

/**
 * Reads a country of the server ("COUNTRY" its two-letter code, "NAME", "DIAL_CODE"), as a phone
 * object or the country list gives it.
 */
public final class AvatarParser {
    public Avatar parse(JSONObject phone) {
        return new Avatar(phone.optString("COUNTRY"), phone.optString("NAME"), phone.optString("DIAL_CODE"));
    }
}
