/*
 * Creates text rows with the string factory and binds each String by passing it to the holder's
 * bind, which sets up the row; payloads are ignored.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public final class StringItemBinder implements ItemBinder<String> {
    @NonNull
    private final StringFactory factory;

    public StringItemBinder(@NonNull StringFactory factory) {
        this.factory = factory;
    }

    public final ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return StringViewHolder.create(inflater, parent, this.factory);
    }

    public final void bindViewHolder(String text, ViewHolder holder, List<Object> payloads) {
        StringViewHolder row = (StringViewHolder) holder;
        row.bind(text);
    }
}
