package unnamed;

import android.databinding.BaseObservable;

/**
 * The two lines of a text brick; the brick's binding observes it.
 */
public final class SimpleTextViewModel extends BaseObservable {
    public String primaryText;
    public String secondaryText;
}
