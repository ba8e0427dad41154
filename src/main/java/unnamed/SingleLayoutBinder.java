/*
 * Base for binders that use a single layout each. The final createViewHolder puts the inflater,
 * the shared selected-position value and the subclass's getLayoutRes into a LayoutContext, then
 * lets the subclass build the holder from that context.
 */
package unnamed;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public abstract class SingleLayoutBinder<T> implements ItemBinder<T> {

    @NonNull
    public ValueProvider<Integer> selectedPosition = ValueSubject.of(0);

    @LayoutRes
    protected abstract int getLayoutRes();

    @Override
    public final ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        LayoutContext inflation = LayoutContext.create(inflater, selectedPosition, getLayoutRes());
        return createHolder(inflation);
    }

    protected abstract ViewHolder createHolder(LayoutContext inflation);
}
