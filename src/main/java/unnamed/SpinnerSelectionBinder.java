/*
 * Inflates the given layout into a SpinnerViewHolder that holds the choices factory, and on each
 * bind moves the spinner to the position its source reports.
 */
package unnamed;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public final class SpinnerSelectionBinder implements ItemBinder {

    @LayoutRes private final int layoutRes;
    @NonNull private final SpinnerFactory choices;

    public SpinnerSelectionBinder(@LayoutRes int layoutRes, @NonNull SpinnerFactory choices) {
        this.layoutRes = layoutRes;
        this.choices = choices;
    }

    @Override
    public ItemBinderAdapter.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(layoutRes, parent, false);
        return new SpinnerViewHolder(view, choices);
    }

    @Override
    public void bindViewHolder(Object item, ViewHolder holder, List payloads) {
        SpinnerViewHolder viewHolder = (SpinnerViewHolder) holder;
        // The item is ignored and the selection comes only from the holder's source, so each
        // rebind sets the spinner to that source's current position.
        viewHolder.spinner.setSelection(viewHolder.source.getSelectedPosition());
    }

}
