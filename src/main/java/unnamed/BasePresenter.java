package unnamed;

/**
 * Base of the account screens' presenters.
 */
public interface BasePresenter {
}
