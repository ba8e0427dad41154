package unnamed;

/**
 * A message that the user can dismiss for good; the choice is kept in the main settings store.
 */
public final class DismissibleMessage {
    private final String key;

    DismissibleMessage(String key) {
        this.key = key;
    }

    public final boolean isDismissed() {
        return PreferenceStore2.getInstance().getBoolean(key, false);
    }
}
