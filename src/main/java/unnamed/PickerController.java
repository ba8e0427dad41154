package unnamed;

import android.support.annotation.NonNull;

/**
 * The form of an image picker page ({@link ImagePickerFragment}): a Fragment that shows the
 * picture the user chose.
 */
public abstract class PickerController extends BaseFragment {
    /**
     * Shows the picture at the path or address.
     */
    public abstract void loadImage(@NonNull String url);
}
