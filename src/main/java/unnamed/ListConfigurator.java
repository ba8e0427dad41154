package unnamed;

/**
 * A list that a screen sets up with a config ({@link ListenerOnlyConfig}): the list page
 * ({@link SearchFragment}) of a screen.
 */
public interface ListConfigurator {
    void bindState(ListenerOnlyConfig config);

    /**
     * Binds the config, as {@link #bindState}.
     */
    default void apply(ListenerOnlyConfig config) {
        bindState(config);
    }
}
