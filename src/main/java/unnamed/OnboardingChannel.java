package unnamed;

/**
 * A music channel that users may pick during the onboarding.
 */
public final class OnboardingChannel {
    public final String id;

    public OnboardingChannel(String id) {
        this.id = id;
    }
}
