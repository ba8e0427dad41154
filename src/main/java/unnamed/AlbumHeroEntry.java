package unnamed;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.deezer.android.ui.HeroHeaderContainer;

/**
 * The header picture of an album page, built in the page's header views; it keeps the page's
 * album header.
 */
public final class AlbumHeroEntry extends HeaderBinder {
    @NonNull
    public final AlbumHeader albumHeader;

    public AlbumHeroEntry(@NonNull ViewGroup container, @NonNull HeroHeaderContainer headerContainer, @NonNull EmptyStateView header,
                          @NonNull AlbumHeader albumHeader) {
        super(container, headerContainer, header);
        this.albumHeader = albumHeader;
    }
}
