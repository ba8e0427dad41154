package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * Row of a settings list: the item's title and, when it has one, its subtitle. A tap goes to the
 * list with the row's position; rows without an action are not enabled.
 */
public abstract class SettingRowHolder extends BaseViewHolder {
    @Nullable
    private final TextView title;
    @Nullable
    private final TextView subtitle;

    protected SettingRowHolder(@NonNull View itemView, @NonNull Listener listener) {
        super(itemView, listener);
        this.title = (TextView) itemView.findViewById(R.id.item_title);
        this.subtitle = (TextView) itemView.findViewById(R.id.item_subtitle);
    }

    public final void bind(@NonNull SettingItem item, @NonNull List<Object> payloads) {
        this.boundItem = item;
        if (title != null) {
            title.setText(item.title);
        }
        if (subtitle != null) {
            subtitle.setText(item.subtitle);
            subtitle.setVisibility(TextUtils.isEmpty(item.subtitle) ? View.GONE : View.VISIBLE);
        }
        itemView.setEnabled(item.action != null);
    }
}
