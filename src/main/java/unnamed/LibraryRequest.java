package unnamed;

import android.support.annotation.NonNull;

/**
 * Which library a {@link LibraryRepository} load is for: the apps of one user.
 */
public final class LibraryRequest {
    @NonNull
    final String userId;

    private LibraryRequest(@NonNull String userId) {
        this.userId = userId;
    }

    @NonNull
    public static LibraryRequest of(@NonNull String userId) {
        return new LibraryRequest(userId);
    }
}
