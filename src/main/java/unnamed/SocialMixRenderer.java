/*
 * Radio message for social mix. The body is empty and the header is a fixed localized title,
 * whatever the model contains.
 */
package unnamed;

import android.support.annotation.NonNull;

public final class SocialMixRenderer extends RadioMessage<SocialMixData> {

    public SocialMixRenderer(@NonNull SocialMixData socialMixData) {
        super(socialMixData);
    }

    @Override
    public final CharSequence getMessage() {
        return "";
    }

    @Override
    public final CharSequence getHeader() {
        return Strings.get("labs.feature.socialmix.title");
    }
}
