/*
 * Turns playlist add and remove outcomes into messages for the user. Successes appear as toasts
 * and failures as alerts, with text from Strings keys filled in with playlist and track titles.
 * The public constructor binds the shared PreferenceStore2 instance. That store keeps a counter so
 * the first-favorite message is shown only while the stored count is zero.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.deezer.core.coredata.exceptions.ServerError;
import com.deezer.core.sponge.exceptions.SpongeExceptions;

public final class AddTrackToastListener implements AddTrackListener {
    @NonNull
    private final PreferenceStore2 preferences;

    public AddTrackToastListener() {
        this(PreferenceStore2.getInstance());
    }

    private AddTrackToastListener(@NonNull PreferenceStore2 sharedPreferences) {
        this.preferences = sharedPreferences;
    }

    @Override
    public final void onTracksAdded(@NonNull Cover playlist) {
        CharSequence message = Strings.format("toast.playlist.tracks.add.success", playlist.getTitle());
        ButtonLabels.showToast(message, false);
    }

    @Override
    public final void onTrackAdded(@NonNull Cover playlist, @NonNull Track track) {
        // Adds to favorites get a fixed message instead of the playlist title, and the stored
        // counter chooses between the first-favorite text and the regular one.
        if (playlist.isFavorites()) {
            // Reads 0 when the key was never written.
            int nbFavorites = this.preferences.getInt("i09iqwejifap[sdkf0asyr9qpwEDNUARH", 0);
            if (nbFavorites > 0) {
                ButtonLabels.showToast(Strings.get("toast.favoritetracks"), false);
                return;
            }
            // Writing 1 and committing before the toast sends every later favorite into the branch
            // above: count 0 is stored as 1, and the next call sees 1 > 0.
            this.preferences.putInt("i09iqwejifap[sdkf0asyr9qpwEDNUARH", nbFavorites + 1);
            this.preferences.commit();
            ButtonLabels.showToast(Strings.get("toast.firstfavorite"), false);
            return;
        }
        CharSequence message = Strings.format("message.track.add.success", track.getTitle(), playlist.getTitle());
        ButtonLabels.showToast(message, false);
    }

    @Override
    public final void onTracksAddFailed(SpongeExceptions error, @NonNull Cover intendedPlaylist) {
        CharSequence errorMessage;
        CharSequence playlistName = intendedPlaylist.getTitle();
        // A DUPLICATE server code means the tracks were already there, so the message says the add
        // was useless rather than failed. Any other error gets the generic failure text.
        if (new ErrorCodeMatcher(error).matches(ServerError.ErrorCode.DUPLICATE)) {
            errorMessage = Strings.format("toast.playlist.tracks.add.useless", playlistName);
        } else {
            errorMessage = Strings.format("toast.playlist.tracks.add.failed", playlistName);
        }
        // Failures use an alert with no title rather than a toast.
        ButtonLabels.showAlert(null, errorMessage);
    }

    @Override
    public final void onTrackAddFailed(SpongeExceptions error, @NonNull Cover intendedPlaylist, @NonNull Track trackToAdd) {
        CharSequence errorMessage;
        CharSequence playlistName = intendedPlaylist.getTitle();
        if (new ErrorCodeMatcher(error).matches(ServerError.ErrorCode.DUPLICATE)) {
            // The duplicate message for a single track names the track, its artist and the
            // playlist.
            errorMessage = Strings.format("toast.playlist.track.add.useless", trackToAdd.getTitle(), trackToAdd.getArtistName(), playlistName);
        } else {
            errorMessage = Strings.format("message.track.add.error", trackToAdd.getTitle(), playlistName);
        }
        ButtonLabels.showAlert(null, errorMessage);
    }

    @Override
    public final void onTrackRemoved(@NonNull Cover playlist, @NonNull Track track) {
        CharSequence message = Strings.format("message.track.remove.success", track.getTitle(), playlist.getTitle());
        ButtonLabels.showToast(message, false);
    }

    @Override
    public final void onTrackRemoveFailed(@NonNull Cover intendedPlaylist, @NonNull Track trackToRemove) {
        CharSequence errorMessage = Strings.format("message.track.remove.error", trackToRemove.getTitle(), intendedPlaylist.getTitle());
        ButtonLabels.showAlert((CharSequence) null, errorMessage);
    }
}
