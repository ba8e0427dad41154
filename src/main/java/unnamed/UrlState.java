/*
 * Observable URL with a loaded flag. setLoaded notifies observers, but assigning url or loaded
 * directly does not.
 */
package unnamed;

import android.database.DataSetObservable;

public final class UrlState extends DataSetObservable {
    public boolean loaded;
    public String url;

    public UrlState(String url) {
        this.url = url;
    }

    public final void setLoaded(boolean loaded) {
        this.loaded = loaded;
        this.notifyChanged();
    }

}
