/*
 * Shows CharSequence items, so styled text keeps its spans, in rows inflated from
 * item_view_text_title. The row's root is cast to TextView and wrapped in a TextViewHolder, and
 * binding passes the text straight to that holder.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public final class TextLabelBinder implements ItemBinder {

    @Override
    public ItemBinderAdapter.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        TextView textView = (TextView) inflater.inflate(R.layout.item_view_text_title, parent, false);
        return new TextViewHolder(textView);
    }

    @Override
    public void bindViewHolder(Object item, ViewHolder viewHolder, List payloads) {
        CharSequence text = (CharSequence) item;
        ((TextViewHolder) viewHolder).bind(text);
    }
}
