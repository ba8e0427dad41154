/*
 * Observable state for one DataSource. Display flags start on, count starts at zero and loaded
 * starts false until other code sets it.
 */
package unnamed;

import android.database.DataSetObservable;
import android.support.annotation.NonNull;

public class BaseModel extends DataSetObservable {
    @NonNull
    public final DataSource source;
    public boolean visible = true;
    public boolean clickable = true;
    public int count = 0;
    public boolean loaded;
    public boolean showTitle = true;
    public boolean showDivider = true;

    public BaseModel(@NonNull DataSource source) {
        this.source = source;
    }
}
