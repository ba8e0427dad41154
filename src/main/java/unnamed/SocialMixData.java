package unnamed;

/**
 * The social mix: tracks that the people the user follows listen to.
 */
final class SocialMixData extends PlayRequest {

    SocialMixData(String userId) {
        super(userId, PlayScope.DEFAULT, "", false, false);
    }
}
