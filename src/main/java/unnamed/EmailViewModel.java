package unnamed;

/**
 * The screen that asks for an email address before a purchase.
 */
public interface EmailViewModel {
    void onOkClick();
}
