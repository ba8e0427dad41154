/*
 * Binds a Boolean to a switch row whose holder is created with the Resumable listener.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public final class ToggleBinder implements ItemBinder<Boolean> {
    private final Resumable listener;

    public ToggleBinder(@NonNull Resumable listener) {
        this.listener = listener;
    }

    public final ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return SwitchViewHolder.create(inflater, parent, this.listener);
    }

    public final void bindViewHolder(Boolean enable, ViewHolder holder, List<Object> payloads) {
        SwitchViewHolder row = (SwitchViewHolder) holder;
        row.bind(enable);
        // Called after every bind, so the listener's onPause runs each time any row is rebound.
        this.listener.onPause();
    }
}
