package unnamed;

/**
 * The ad server's answer for one placement: what kind of answer it is, and the placement it
 * describes when one came with it.
 */
public class PlacementResponse {
    final ResponseKind kind;
    final Placement placement;

    public PlacementResponse(ResponseKind kind, Placement placement) {
        this.kind = kind;
        this.placement = placement;
    }

    /**
     * The kinds of answer: ads to show, an error, or nothing (the server sent no answer).
     */
    public enum ResponseKind {
        ADS, ERROR, EMPTY
    }
}
