package unnamed;

/**
 * Opens the link of a row the user tapped, by the link's id.
 */
public interface LinkFactory {
    void onLinkClicked(int id);
}
