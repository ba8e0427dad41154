package unnamed;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

/**
 * Opens what a row stands for when the user taps it, from the fragment that shows the list.
 */
public interface ItemPresenter {
    void onItemClick(@NonNull Fragment fragment, @NonNull Object item);
}
