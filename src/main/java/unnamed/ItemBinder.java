/*
 * Contract of every row binder: build a holder from inflater and parent, then fill it with an
 * item.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public interface ItemBinder<Item> {
    ViewHolder createViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup);

    void bindViewHolder(Item item, ViewHolder viewHolder, List<Object> list);
}
