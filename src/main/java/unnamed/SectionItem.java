package unnamed;

import android.support.annotation.IdRes;
import android.support.annotation.NonNull;

/**
 * One entry of a sectioned list ({@link SectionedAdapter}): it shows as one or more rows, each of
 * its own view type and with its own item.
 */
public abstract class SectionItem {

    public abstract int getRowCount();

    @IdRes
    public abstract int getLayoutId(int row);

    @NonNull
    public abstract Object getRow(int row);
}
