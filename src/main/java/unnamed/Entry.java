package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

/**
 * An app that the user added to the library: its id and name.
 */
public final class Entry {
    public final String id;
    @NonNull
    public final String name;

    public Entry(String id, @NonNull String name) {
        this.id = id;
        this.name = name;
    }

    /** From the server's {"ID", "NAME"}. */
    @NonNull
    static Entry fromJson(@NonNull JSONObject json) {
        return new Entry(json.optString("ID"), json.optString("NAME"));
    }
}
