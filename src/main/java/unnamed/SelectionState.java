package unnamed;

/**
 * Whether a choice in an onboarding list is picked.
 */
public final class SelectionState {
    public boolean selected;
}
