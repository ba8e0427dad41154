package unnamed;

/**
 * The injection module that provides the account presenter ({@link AccountPresenterFactory}); it
 * holds nothing of its own.
 */
public final class PresenterModule {
}
