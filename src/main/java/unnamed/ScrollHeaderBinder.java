/*
 * Shows a string header whose progress indicator reacts to list scrolling.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public final class ScrollHeaderBinder implements ItemBinder<String> {
    public final ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // The parent must be a RecyclerView or the cast fails; each holder's scroll listener is
        // added once here, at creation, not on every bind.
        ScrollHeaderViewHolder row = ScrollHeaderViewHolder.create(inflater, parent);
        ((RecyclerView) parent).addOnScrollListener(row.scrollListener);
        return row;
    }

    public final void bindViewHolder(String header, ViewHolder holder, List<Object> payloads) {
        ScrollHeaderViewHolder row = (ScrollHeaderViewHolder) holder;
        row.title.setText(header);
        // Resets progress to 0 for each newly bound header.
        row.progress.setPhase(0.0f);
    }
}
