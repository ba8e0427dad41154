/*
 * Binds a Playable to a checkbox row whose holder also listens for check changes and keeps the
 * current item.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public final class CheckableRowBinder implements ItemBinder<Playable> {
    @NonNull
    private final PlayableFactory factory;

    public CheckableRowBinder(@NonNull PlayableFactory factory) {
        this.factory = factory;
    }

    public final ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return ToggleViewHolder.create(inflater, parent, this.factory);
    }

    public final void bindViewHolder(Playable playable, ViewHolder holder, List<Object> payloads) {
        ToggleViewHolder row = (ToggleViewHolder) holder;

        row.playable = playable;
        // Only touches the toggle when its state differs from the item; the listener is removed
        // around setChecked so the programmatic change is not reported back to the holder as a
        // user action, then restored.
        if (row.toggle.checkBox.isChecked() != playable.isChecked()) {
            boolean checked = playable.isChecked();
            row.toggle.setOnCheckedChangeListener(null);
            row.toggle.setChecked(checked);
            row.toggle.setOnCheckedChangeListener(row);
        }
    }
}
