package unnamed;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Binds action rows: a text that, when tapped, hands its action to the page's action listener.
 */
public final class ActionRowBinder implements ItemBinder<ActionRowBinder.ActionRow> {
    /**
     * A row's text and the action it stands for: the target (such as a page's address) and its
     * label.
     */
    public static final class ActionRow {
        @NonNull
        public final CharSequence text;
        @NonNull
        public final String target;
        @NonNull
        public final String label;

        public ActionRow(@NonNull CharSequence text, @NonNull String target, @NonNull String label) {
            this.text = text;
            this.target = target;
            this.label = label;
        }
    }

    @NonNull
    private final ActionListener listener;

    public ActionRowBinder(@NonNull ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new EmptyViewHolder(inflater.inflate(R.layout.item_view_text_title, parent, false));
    }

    @Override
    public void bindViewHolder(final ActionRow row, ViewHolder holder, List<Object> payloads) {
        TextView text = (TextView) holder.itemView;
        text.setText(row.text);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.handleAction(view.getContext(), row.target, row.label, false);
            }
        });
    }
}
