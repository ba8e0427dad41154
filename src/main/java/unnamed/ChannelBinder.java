/*
 * Binds a ChannelModel into a ChannelRowHolder made with the link factory, passing only its title,
 * picture and id fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public final class ChannelBinder implements ItemBinder<ChannelModel> {
    private final LinkFactory factory;

    public ChannelBinder(LinkFactory factory) {
        this.factory = factory;
    }

    public final ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return ChannelRowHolder.create(inflater, parent, this.factory);
    }

    public final void bindViewHolder(ChannelModel item, ViewHolder holder, List<Object> payloads) {
        ChannelRowHolder row = (ChannelRowHolder) holder;

        // Other fields of the model are not shown in the row.
        row.bind(item.title, item.picture, item.id);
    }
}
