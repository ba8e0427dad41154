/*
 * Observable list state: items start empty, loading and refreshing start false, and failure stays
 * null until set.
 */
package unnamed;

import android.database.DataSetObservable;

import java.util.ArrayList;
import java.util.List;

public final class ItemList extends DataSetObservable {
	public List<Item> items = new ArrayList<>();
    public boolean loading = false;
    public boolean refreshing = false;
    public RelativeTimeItem failure = null;
}
