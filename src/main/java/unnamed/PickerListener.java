package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Told by a picker form ({@link PlaylistFormFragment}) that the user wants a picture, or saves
 * what the form holds.
 */
public interface PickerListener extends PlaylistDeleter {
    /**
     * The user tapped the form's picture (the view); the title names the picture to take.
     */
    void onCaptureRequested(@NonNull View v, @NonNull String title);

    /** The user confirmed the form: its name (never empty), description and public flag. */
    void onSave(@NonNull String title, @Nullable String description, boolean isPublic);
}
