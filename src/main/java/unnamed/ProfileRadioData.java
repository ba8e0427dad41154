package unnamed;

/**
 * A radio started from a profile: its recent history or its favourite tracks.
 */
final class ProfileRadioData extends PlayRequest {
    /** The profile the radio comes from; null when it is not known. */
    final Profile profile;
    /** Which of the profile's lists seeds the radio. */
    final ContentSource.ActionType source;

    ProfileRadioData(String userId, Profile profile, ContentSource.ActionType source) {
        super(userId, PlayScope.PROFILE, source.name(), false, false);
        this.profile = profile;
        this.source = source;
    }
}
