package unnamed;

import android.support.annotation.NonNull;

/**
 * Tells the user how a call ended, with one message for success and one for failure.
 */
public final class ToastCallback implements RequestCall.Listener {
    @NonNull
    private final CharSequence success;
    @NonNull
    private final CharSequence failure;

    public ToastCallback(@NonNull CharSequence success, @NonNull CharSequence failure) {
        this.success = success;
        this.failure = failure;
    }

    /** The messages of a playlist added to the user's favourites. */
    @NonNull
    public static ToastCallback forPlaylist(@NonNull Playlist playlist) {
        return new ToastCallback(Strings.format("toast.musiclibrary.playlist.added", playlist.getTitle()),
                Strings.format("toast.musiclibrary.playlist.add.failed", playlist.getTitle()));
    }

    @Override
    public void onSuccess() {
        ButtonLabels.showMessage(success, false);
    }

    @Override
    public void onError() {
        ButtonLabels.showMessage(failure, false);
    }
}
