package unnamed;

import android.app.Fragment;
import android.net.Uri;
import android.support.annotation.Nullable;

/**
 * Keeps the address that the camera writes a new photo to while the user is away in the camera;
 * it is retained when the screen is recreated meanwhile.
 */
public class CaptureFragment extends Fragment {
    @Nullable
    public Uri imageUri;

    public CaptureFragment() {
        setRetainInstance(true);
    }
}
