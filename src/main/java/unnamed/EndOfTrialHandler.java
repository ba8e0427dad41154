package unnamed;

/**
 * What the two buttons of the end-of-trial dialog do.
 */
public interface EndOfTrialHandler {
    void onPrimaryButtonClick();

    void onSecondaryButtonClick();
}
