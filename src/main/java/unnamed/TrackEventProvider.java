package unnamed;

/**
 * Gives a new track event, filled for the app's state at the time of the call.
 */
public interface TrackEventProvider {
    TrackEvent getConfig();
}
