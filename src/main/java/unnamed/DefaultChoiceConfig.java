package unnamed;

/**
 * Keeps the items in the order they were loaded, in one section without a caption.
 */
public class DefaultChoiceConfig<T> extends DefaultChangeListener<T> implements ChoiceConfig<T> {
    public DefaultChoiceConfig() {
        super(null);
    }
}
