package unnamed;

/**
 * The place a detail view is shown in, which a display item is given when it makes that view.
 */
public interface ViewContainer {
}
