/*
 * Shows Channel items in ContentItemViewHolder rows. Each holder is created with the shared
 * channel factory and the style value fixed at construction. Binding casts the item to Channel and
 * delegates to the holder's bind, so this binder only fits positions whose items are channels.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public final class ChannelItemBinder implements ItemBinder {

    @NonNull private final ChannelFactory<Channel> itemBinderSource;
    private final int style;

    public ChannelItemBinder(@NonNull ChannelFactory<Channel> itemBinderSource, int style) {
        this.itemBinderSource = itemBinderSource;
        this.style = style;
    }

    @Override
    public ItemBinderAdapter.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return ContentItemViewHolder.create(inflater, parent, itemBinderSource, style);
    }

    @Override
    public void bindViewHolder(Object item, ViewHolder viewHolder, List payloads) {
        Channel channel = (Channel) item;
        ((ContentItemViewHolder) viewHolder).bind(channel);
    }

}
