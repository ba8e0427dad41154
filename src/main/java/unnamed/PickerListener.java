package unnamed;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * Told by a picker form that the user wants a picture.
 */
public interface PickerListener {
    /**
     * The user tapped the form's picture (the view); the title names the picture to take.
     */
    void onCaptureRequested(@NonNull View v, @NonNull String title);
}
