package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.SpinnerAdapter;

/**
 * The choices of a spinner row and the one that is picked.
 */
public interface SpinnerFactory {
    @NonNull
    SpinnerAdapter createAdapter(@NonNull Context context);

    int getSelectedPosition();

    /** The user picked another choice. */
    void setSelectedPosition(int position);
}
