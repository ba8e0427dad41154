package unnamed;

import android.support.annotation.Nullable;

import com.deezer.android.ui.widget.fabbar.DynamicPageToolBarContainer;

/**
 * The header of an artist page: its toolbar container (the page hands it its own) opens and
 * closes with it.
 */
public final class ArtistHeaderController {
    @Nullable
    public DynamicPageToolBarContainer toolBarContainer;
    private boolean expanded = true;

    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
        if (toolBarContainer != null) {
            toolBarContainer.setExpanded(expanded);
        }
    }

    public final boolean isExpanded() {
        return expanded;
    }
}
