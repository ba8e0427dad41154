package unnamed;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

/**
 * Row of the profile list that tells why the profiles can't be used (the offer that gave them has
 * ended or is no longer sold).
 */
public final class OfferErrorHolder extends ItemBinderAdapter.ViewHolder {
    @NonNull
    public final TextView label;

    public OfferErrorHolder(@NonNull View itemView) {
        super(itemView);
        this.label = (TextView) itemView.findViewById(R.id.item_title);
    }
}
