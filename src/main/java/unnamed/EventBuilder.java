package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * An event of the app's usage statistics about an entry of a page: on which page, which entry
 * (its source and position), what the user did, in which session. A page keeps one with its page
 * set and copies it for each event.
 */
public final class EventBuilder {
    @Nullable
    public String page;
    @Nullable
    public String source;
    public int position = -1;
    public int index = -1;
    @Nullable
    public String type;
    /** What the user did (for example "shuffle_mymusic"); null for none. */
    public String action;
    @Nullable
    public String extra;
    @Nullable
    public String sessionId;

    public EventBuilder(@Nullable String page) {
        this.page = page;
    }

    /** Parameters added by name, written after the other parts in the order added. */
    private final java.util.LinkedHashMap<String, String> params = new java.util.LinkedHashMap<>();

    /**
     * An event about one item (a track, for example) that came from the given origin: the origin
     * is the event's source, the item its "id" parameter.
     */
    public EventBuilder(@Nullable String origin, @Nullable String itemId) {
        this((String) null);
        this.source = origin;
        addParam("id", itemId);
    }

    /** Adds (or replaces) a named parameter of the event. */
    @NonNull
    public EventBuilder addParam(@NonNull String name, @Nullable String value) {
        params.put(name, value);
        return this;
    }

    @NonNull
    public EventBuilder copy() {
        EventBuilder copy = new EventBuilder(page);
        copy.source = source;
        copy.position = position;
        copy.index = index;
        copy.type = type;
        copy.extra = extra;
        copy.sessionId = sessionId;
        copy.params.putAll(params);
        return copy;
    }

    /**
     * The event as the statistics take it, its parts as name=value in a fixed order; parts not
     * set are left out.
     */
    @NonNull
    public String build() {
        StringBuilder event = new StringBuilder();
        append(event, "page", page);
        append(event, "source", source);
        if (position >= 0) {
            append(event, "position", String.valueOf(position));
        }
        if (index >= 0) {
            append(event, "index", String.valueOf(index));
        }
        append(event, "type", type);
        append(event, "action", action);
        append(event, "extra", extra);
        append(event, "session", sessionId);
        for (java.util.Map.Entry<String, String> param : params.entrySet()) {
            append(event, param.getKey(), param.getValue());
        }
        return event.toString();
    }

    private static void append(StringBuilder event, String name, @Nullable String value) {
        if (value != null) {
            if (event.length() > 0) {
                event.append(' ');
            }
            event.append(name).append('=').append(value);
        }
    }
}
