package unnamed;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

/**
 * A row (item_placeholder) that stands in for content not loaded yet: it shows the factory's
 * picture.
 */
public final class PlaceholderViewHolder extends ItemBinderAdapter.ViewHolder {
    public PlaceholderViewHolder(@NonNull View itemView, @NonNull PlaceholderFactory factory) {
        super(itemView);
        ((ImageView) itemView.findViewById(R.id.item_image)).setImageResource(factory.getPlaceholderRes());
    }
}
