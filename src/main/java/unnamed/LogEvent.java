package unnamed;

import android.support.annotation.NonNull;

/**
 * One ad event for the app's usage log: what happened, to which kind of ad, from which ad network,
 * and how it went.
 */
public final class LogEvent {
    @NonNull
    public final EventType type;
    @NonNull
    public final EventOrigin origin;
    @NonNull
    public final EventSource source;
    @NonNull
    public final EventOutcome outcome;

    public LogEvent(@NonNull EventType type, @NonNull EventOrigin origin, @NonNull EventSource source,
                    @NonNull EventOutcome outcome) {
        this.type = type;
        this.origin = origin;
        this.source = source;
        this.outcome = outcome;
    }

    /** For example "ad interstitial audience_network requested success". */
    @Override
    public String toString() {
        return "ad " + origin.name().toLowerCase() + " " + source.name().toLowerCase() + " "
                + type.name().toLowerCase() + " " + outcome.name().toLowerCase();
    }

    public enum EventType {
        REQUESTED, DISPLAYED, CLICKED
    }

    public enum EventOrigin {
        INTERSTITIAL
    }

    public enum EventSource {
        AUDIENCE_NETWORK
    }

    public enum EventOutcome {
        SUCCESS, NO_FILL, FAILURE
    }
}
