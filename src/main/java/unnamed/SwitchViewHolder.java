package unnamed;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The last row of a list that loads page by page: a progress wheel while the next page loads,
 * otherwise a "retry" that asks the list for it again.
 */
public final class SwitchViewHolder extends ItemBinderAdapter.ViewHolder implements View.OnClickListener {
    @NonNull
    private final View progress;
    @NonNull
    private final TextView retry;
    @NonNull
    private final Resumable list;

    private SwitchViewHolder(@NonNull View itemView, @NonNull Resumable list) {
        super(itemView);
        this.progress = itemView.findViewById(R.id.item_progress);
        this.retry = (TextView) itemView.findViewById(R.id.item_retry);
        this.list = list;
        this.retry.setText(Strings.get("action.retry"));
        this.retry.setOnClickListener(this);
    }

    @NonNull
    public static SwitchViewHolder create(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, @NonNull Resumable list) {
        return new SwitchViewHolder(inflater.inflate(R.layout.item_row_load_more, parent, false), list);
    }

    /**
     * @param loading true while the next page loads; false when its load failed
     */
    public final void bind(@NonNull Boolean loading) {
        progress.setVisibility(loading ? View.VISIBLE : View.GONE);
        retry.setVisibility(loading ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        list.onPause();
    }
}
