package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

/**
 * An artist as the server lists it: its id and name. Paged lists offer artists as their filters.
 */
public final class Artist {
    @NonNull
    private final String id;
    @NonNull
    private final String name;

    public Artist(@NonNull String id, @NonNull String name) {
        this.id = id;
        this.name = name;
    }

    /** From the server's {"ID", "NAME"}. */
    @NonNull
    static Artist fromJson(@NonNull JSONObject json) {
        return new Artist(json.optString("ID"), json.optString("NAME"));
    }

    @NonNull
    public final String getId() {
        return id;
    }

    /** The name, which a filter choice shows. */
    @Override
    public final String toString() {
        return name;
    }

    /** The same as {@link #getId()}. */
    @NonNull
    public final String a() {
        return id;
    }
}
