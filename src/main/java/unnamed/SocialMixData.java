package unnamed;

/**
 * The social mix: tracks that the people the user follows listen to.
 */
final class SocialMixData extends PlayRequest {

    /** Which of the user's social mixes; null for the plain one. */
    final SocialMixType type;

    SocialMixData(String userId) {
        this(userId, null);
    }

    SocialMixData(String userId, SocialMixType type) {
        super(userId, PlayScope.DEFAULT, "", false, false);
        this.type = type;
    }
}
