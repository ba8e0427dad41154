/*
 * Runnable that deletes the file at the fragment's current image path and logs a failure when the
 * path is null, the file is missing or deletion fails.
 */
package unnamed;

import java.io.File;

public final class TempFileDeleter implements Runnable {
    final ImagePickerFragment fragment;

    public TempFileDeleter(ImagePickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        String imagePath = this.fragment.currentImagePath;
        boolean result = imagePath != null && new File(imagePath).exists() && new File(imagePath).delete();
        if (!result) {
            getClass().getSimpleName();
            Log2.logFailure();
        }
    }
}
