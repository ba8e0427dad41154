package unnamed;

/**
 * The Fragment side of a page: the page ({@link BaseFragment2}) makes its Fragment in
 * {@code getInjector()} and injects itself into it, so the Fragment can relay its lifecycle to the
 * page. Fragments are written with one of several names for the hook that binds them to their
 * page; each default hands on to the next, and a Fragment overrides the one it was written with.
 */
public interface ComponentInjector {
    void setDataHandler(BaseFragment2 handler);

    BaseFragment2 getDataHandler();

    /**
     * Makes the page the Fragment's handler; the Fragment then binds itself to it.
     */
    default void inject(BaseFragment2 page) {
        setDataHandler(page);
    }

    /**
     * Binds the Fragment to its page (its own or the one of its parent Fragment).
     */
    default void setListeners(BaseFragment2 handler) {
        bindPresenter(handler);
    }

    default void bindPresenter(BaseFragment2 handler) {
        injectDependencies(handler);
    }

    default void injectDependencies(BaseFragment2 handler) {
        onFragmentEvent(handler);
    }

    default void onFragmentEvent(BaseFragment2 handler) {
        onBind(handler);
    }

    default void onBind(BaseFragment2 handler) {
        bind(handler);
    }

    default void bind(BaseFragment2 handler) {
    }
}
