package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.List;

/**
 * A row with a title and the names of the artists that a list holds, one after the other.
 */
public final class ArtistNamesItem extends SectionItem {
    @NonNull
    public final CharSequence title;
    @NonNull
    public final CharSequence names;

    public ArtistNamesItem(@NonNull List<String> names, @NonNull CharSequence title) {
        this.title = title;
        this.names = TextUtils.join(", ", names);
    }

    @Override
    public int getRowCount() {
        return 1;
    }

    @Override
    public int getLayoutId(int row) {
        return R.id.list_row_simple;
    }

    @NonNull
    @Override
    public Object getRow(int row) {
        return this;
    }
}
