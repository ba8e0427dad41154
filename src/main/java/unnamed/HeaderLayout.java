package unnamed;

/**
 * The page of a list whose empty view offers to load it again.
 */
public interface HeaderLayout {
    void onRetry();
}
