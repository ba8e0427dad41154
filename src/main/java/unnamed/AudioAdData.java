package unnamed;

import android.databinding.BaseObservable;

/**
 * The labels under the two pictures of an audio ad; the ad's binding observes it.
 */
public final class AudioAdData extends BaseObservable {
    public String primaryText;
    public String secondaryText;
}
