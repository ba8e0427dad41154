package unnamed;

/**
 * Whether an ad can be seen on screen.
 */
public enum ViewabilityState {
    IS_VIEWABLE, IS_NOT_VIEWABLE
}
