package unnamed;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A row that can be tapped: the tap goes to the listener with the row's adapter position.
 */
public abstract class BaseViewHolder extends ItemBinderAdapter.ViewHolder implements View.OnClickListener {
    /**
     * Hears taps on rows.
     */
    public interface Listener {
        void onItemClick(int position);
    }

    @Nullable
    private final Listener listener;

    protected BaseViewHolder(View itemView, @Nullable Listener listener) {
        super(itemView);
        this.listener = listener;
        if (listener != null) {
            itemView.setOnClickListener(this);
        }
    }

    /**
     * A row that is being removed has no position any more, and its tap is dropped.
     */
    @Override
    public void onClick(View view) {
        int position = getAdapterPosition();
        if (listener != null && position != RecyclerView.NO_POSITION) {
            listener.onItemClick(position);
        }
    }
}
