/*
 * Shows plain text choices, one text view per row, reusing the row view when the list hands one
 * back; it passes no listener, so the default change listener is used.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class AbstractTextChoicesProvider extends AbstractChoicesProvider<CharSequence> {
    public AbstractTextChoicesProvider() {
        super(null, CharSequence.class);
    }

    protected final View bindView(LayoutInflater inflater, CharSequence item, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(17367058, parent, false);
        }
        ((TextView) convertView.findViewById(16908308)).setText(item);
        return convertView;
    }
}
