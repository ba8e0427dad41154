package unnamed;

/**
 * A list shown for one of several choices (the tabs of its header): which is picked.
 */
public interface SelectionSource {
    int getSelectedPosition();
}
