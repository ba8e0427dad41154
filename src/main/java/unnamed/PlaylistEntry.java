package unnamed;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.deezer.android.ui.HeroHeaderContainer;

/**
 * The header picture of an artist's discography page, built in the page's header views.
 */
public final class PlaylistEntry extends HeaderBinder {
    public PlaylistEntry(@NonNull ViewGroup container, @NonNull HeroHeaderContainer headerContainer, @NonNull EmptyStateView header) {
        super(container, headerContainer, header);
    }
}
