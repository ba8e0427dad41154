package unnamed;

import android.support.annotation.NonNull;

/**
 * Requests whose mixes play one after the other, as one.
 */
public final class ChainedPlayRequest {
    @NonNull
    final PlayRequest[] requests;

    public ChainedPlayRequest(@NonNull PlayRequest[] requests) {
        this.requests = requests;
    }
}
