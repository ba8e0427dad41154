package unnamed;

import android.app.Fragment;
import android.net.Uri;
import android.support.annotation.Nullable;

/**
 * Keeps the address that the camera writes a new photo to while the user is away in the camera,
 * and the form's state (see {@link ListItem}); it is retained when the screen is recreated
 * meanwhile.
 */
public class CaptureFragment extends Fragment {
    @Nullable
    public Uri imageUri;
    /** The picture the user picked for the form, on the device; null for none. */
    @Nullable
    public String imagePath;
    /**
     * False once the form's state was kept here for a screen that is recreated: what the form
     * loads is then not filled in again.
     */
    public boolean ready = true;

    public CaptureFragment() {
        setRetainInstance(true);
    }
}
