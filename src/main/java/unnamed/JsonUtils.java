/*
 * Reads, stores and clears the session JSON kept under one preference key and mirrors it into an
 * ImageAttachment's image field. storeSession writes and commits the JSON text, then sets image to
 * a new ReloginFlow; a null session goes to clearSession instead, which removes the key, commits
 * and sets image to null.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {

    /**
     * Null or empty text and JSON that fails to parse all give null.
     */
    public static ReloginFlow parseJsonObject(String string) {
        if (TextUtils.isEmpty(string)) return null;
        try {
            return new ReloginFlow(new JSONObject(string));
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Both clearSession forms end here.
     */
    public static void clearSession(ImageAttachment sessionData) {
        final PreferenceStore2 store = PreferenceStore2.getInstance();
        store.remove("E2BE93BE");
        store.commit();
        sessionData.image = null;
    }

    /**
     * The same for the account: its kept relog choices are forgotten, on the device and in the
     * user data read back last.
     */
    public static void clearSession(AppConfig account) {
        UserDataBundle data = AppConfig.getUserData();
        clearSession(data != null ? data.sessionData : new ImageAttachment());
    }

    public static void storeSession(@Nullable final JSONObject session,
                                    ImageAttachment sessionData) {
        if (session == null) {
            clearSession(sessionData);
            return;
        }
        final PreferenceStore2 store = PreferenceStore2.getInstance();
        store.putString("E2BE93BE", session.toString());
        store.commit();
        sessionData.image = new ReloginFlow(session);
    }
}
