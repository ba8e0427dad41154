/*
 * Radio message for profile-based radio. The message names the profile and depends on whether the
 * radio came from the profile's history or its tops. The header is the profile's title.
 */
package unnamed;

final class ProfileRadioRenderer extends RadioMessage<ProfileRadioData> {

    ProfileRadioRenderer(ProfileRadioData profileRadioData) {
        super(profileRadioData);
    }

    @Override
    public final CharSequence getMessage() {
        CharSequence message;
        if (((ProfileRadioData)this.model).profile != null) {
            // Only PROFILE_HISTORY and PROFILE_TOPS have message keys. Any other source, or a null
            // profile, yields an empty string. The name passes through formatArgument before it is
            // put into the template.
            switch (((ProfileRadioData)this.model).source) {
                case PROFILE_HISTORY: {
                    message = Strings.format("message.radiomodeonly.fromProfileHistory", new String[]{formatArgument(((ProfileRadioData) this.model).profile.getName())});
                    break;
                }
                case PROFILE_TOPS: {
                    message = Strings.format("message.radiomodeonly.fromProfileTops", new String[]{formatArgument(((ProfileRadioData) this.model).profile.getName())});
                    break;
                }
                default: {
                    message = "";
                    break;
                }
            }
        } else {
            message = "";
        }
        return message;
    }

    @Override
    public final CharSequence getHeader() {
        // Like getMessage, a missing profile gives an empty string; a null title also
        // becomes "".
        CharSequence header = ((ProfileRadioData) this.model).profile != null ? ((ProfileRadioData) this.model).profile.getTitle() : null;
        Object result = header;
        if (header == null) {
            result = "";
        }
        return (CharSequence) result;
    }
}
