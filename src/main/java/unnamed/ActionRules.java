package unnamed;

/**
 * How a list's radio is started.
 */
public final class ActionRules {
    private ActionRules() {
    }

    public enum Rule {
        /** As the user's offer lets the radio play. */
        RULE_ADAPTIVE
    }
}
