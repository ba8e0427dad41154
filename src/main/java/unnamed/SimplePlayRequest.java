package unnamed;

import android.support.annotation.NonNull;

/**
 * A request to play the mix of some content, with the kind of mix it is.
 */
public final class SimplePlayRequest extends PlayRequest {
    @NonNull
    final SocialMixType mixType;

    public SimplePlayRequest(@NonNull String id, @NonNull PlayScope scope, @NonNull SocialMixType mixType) {
        super(id, scope, "", false, false);
        this.mixType = mixType;
    }
}
