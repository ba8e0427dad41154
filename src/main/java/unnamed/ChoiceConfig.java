package unnamed;

/**
 * How a choices provider arranges its items into sections.
 */
public interface ChoiceConfig<T> extends ChangeListener<T> {
}
