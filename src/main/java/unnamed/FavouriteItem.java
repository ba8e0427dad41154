package unnamed;

/**
 * An entry of the user's favourites list.
 */
public class FavouriteItem {
    /** A disabled entry (for example content withdrawn from the catalogue) offers no actions. */
    public boolean disabled;
}
