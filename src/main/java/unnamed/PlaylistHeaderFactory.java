package unnamed;

/**
 * What the details row at the head of a show's page does when it is tapped: it opens the show's
 * full description (its summary).
 */
public interface PlaylistHeaderFactory {
    void onSummaryClick();
}
