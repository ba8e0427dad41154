package unnamed;

/**
 * An episode as a list shows it: its id and the state of its audio file.
 */
public class EpisodeSummary {
    public String episodeId;
    /** The state of the downloaded file; {@link TrackState#NEEDS_REPAIR} when it must be fetched again. */
    public TrackState trackState = TrackState.OK;

    public final TrackState getTrackState() {
        return trackState;
    }
}
