package unnamed;

/**
 * Carries out the action of an error message's button: 0 tries again, 1 goes back online.
 */
public interface ImageAction {
    void perform(int action);
}
