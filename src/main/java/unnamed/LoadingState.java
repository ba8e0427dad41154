package unnamed;

/**
 * Whether a social page has been loaded; set from the request callbacks.
 */
public final class LoadingState {
    private volatile boolean value;

    public void setValue(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }
}
