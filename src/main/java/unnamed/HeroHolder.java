/*
 * A card holder that lets CardHolder bind the item first, then hides the title and subtitle views
 * that its flags turn off.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import java.util.List;

/**
 * The large card at the top of a section, its title and subtitle shown over its picture as the
 * flags say.
 */
public final class HeroHolder extends CardHolder {
    private final boolean showsTitle;
    private final boolean showsSubtitle;

    public HeroHolder(@NonNull Fragment fragment, @NonNull View itemView, @NonNull ActionListener clickHandler,
                      @NonNull IndexedTrackSource playing, boolean showsTitle, boolean showsSubtitle) {
        super(fragment, itemView, clickHandler, playing, null);
        this.showsTitle = showsTitle;
        this.showsSubtitle = showsSubtitle;
    }

    @Override
    public void bind(@NonNull ContentItem item, @Nullable Drawable placeholder, @NonNull List<Object> payloads) {
        // The parent binds first, so the hiding below overrides any visibility it set.
        super.bind(item, placeholder, payloads);
        View title = itemView.findViewById(R.id.item_title);
        View subtitle = itemView.findViewById(R.id.item_subtitle);
        // Views are only hidden here, never shown again. A true flag leaves whatever visibility
        // CardHolder's bind set, and because the flags are final, a reused holder hides the same
        // views on every bind.
        if (!showsTitle) {
            title.setVisibility(View.GONE);
        }
        if (!showsSubtitle) {
            subtitle.setVisibility(View.GONE);
        }
    }
}
