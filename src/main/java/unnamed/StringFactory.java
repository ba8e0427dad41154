package unnamed;

import android.support.annotation.NonNull;
import android.widget.ImageView;

/**
 * Loads the picture at an address into a row's image.
 */
public interface StringFactory {
    void loadImage(@NonNull String url, @NonNull ImageView into);
}
