package unnamed;

import android.support.annotation.NonNull;

/**
 * Music played from the user's own library: the downloads, the recently played list or the
 * rest of "my music".
 */
final class LibraryRadioData extends PlayRequest {
    /** Which part of the library plays. */
    @NonNull
    final ContentSource.ActionType type;

    LibraryRadioData(String userId, @NonNull ContentSource.ActionType type) {
        super(userId, PlayScope.DEFAULT, type.name(), false, false);
        this.type = type;
    }
}
