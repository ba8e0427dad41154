package unnamed;

/**
 * A music channel that users may pick during the onboarding.
 */
public final class OnboardingChannel {
    public final String id;
    /** The channel's name, as its tile shows it. */
    public final String name;

    public OnboardingChannel(String id) {
        this(id, null);
    }

    public OnboardingChannel(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
