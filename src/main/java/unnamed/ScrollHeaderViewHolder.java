package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A section header (item_row_scroll_header) whose bar shows how far the list has scrolled past
 * it: empty while the header is fully in view, full once it has left the top.
 */
public final class ScrollHeaderViewHolder extends ItemBinderAdapter.ViewHolder {
    @NonNull
    public final TextView title;
    @NonNull
    public final ScrollProgressView progress;
    /** Added to the list by the binder; it follows the header while the list scrolls. */
    @NonNull
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // A recycled header that is off the list keeps its phase until it is bound again.
            if (itemView.getParent() == recyclerView && itemView.getHeight() > 0) {
                progress.setPhase(-itemView.getTop() / (float) itemView.getHeight());
            }
        }
    };

    private ScrollHeaderViewHolder(@NonNull View itemView) {
        super(itemView);
        this.title = (TextView) itemView.findViewById(R.id.item_title);
        this.progress = (ScrollProgressView) itemView.findViewById(R.id.item_progress);
    }

    @NonNull
    public static ScrollHeaderViewHolder create(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ScrollHeaderViewHolder(inflater.inflate(R.layout.item_row_scroll_header, parent, false));
    }
}
