/*
 * Shows String items as plain text rows. The constructor fixes the layout to R.layout.item, whose
 * root must be a TextView for the cast in createViewHolder. bindViewHolder hands the string to the
 * TextViewHolder.
 */
package unnamed;

import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public final class StringLabelBinder implements ItemBinder {

    @LayoutRes private final int layoutRes;

    public StringLabelBinder() {
        this.layoutRes = R.layout.item;
    }

    @Override
    public ItemBinderAdapter.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        TextView textView = (TextView) inflater.inflate(layoutRes, parent, false);
        return new TextViewHolder(textView);
    }

    @Override
    public void bindViewHolder(Object item, ViewHolder view, List payloads) {
        String text = (String) item;
        ((TextViewHolder) view).bind(text);
    }
}
