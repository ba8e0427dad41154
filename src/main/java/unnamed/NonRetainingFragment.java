/*
 * Base for parcelable fragments that are rebuilt rather than retained across configuration
 * changes.
 */
package unnamed;

import android.os.Parcelable;

public abstract class NonRetainingFragment extends BaseFragment implements Parcelable {
    public NonRetainingFragment() {
        setRetainInstance(false);
    }
}
