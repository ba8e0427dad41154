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
    @Nullable
    public String extra;
    @Nullable
    public String sessionId;

    public EventBuilder(@Nullable String page) {
        this.page = page;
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
        append(event, "extra", extra);
        append(event, "session", sessionId);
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
