package unnamed;

/**
 * A page that the user can ask to load again from the error row of its list: the row's button
 * hands its action on (see {@link ErrorView}: 0 tries again, 1 goes back online).
 *
 * <p>Minimal form for the adapters' error rows; the page bases add the page's other events.</p>
 */
public interface PageListener extends ImageAction {
    void onPageChanged(int action);

    @Override
    default void perform(int action) {
        onPageChanged(action);
    }
}
