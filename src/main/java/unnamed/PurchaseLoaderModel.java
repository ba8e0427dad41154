package unnamed;

import android.databinding.BaseObservable;

/**
 * The wait screen of a purchase; its binding observes it to show the spinner while loading.
 */
public final class PurchaseLoaderModel extends BaseObservable {
    public boolean loading;
}
