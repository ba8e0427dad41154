package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.deezer.android.ui.HeroHeaderContainer;

/**
 * The header picture of a playlist page, built in the page's header views with the artwork's
 * options; the page's hero view takes the title.
 */
public final class HeroHeaderBinder extends HeaderBinder {
    @NonNull
    public final AboutSpec aboutSpec;

    public HeroHeaderBinder(@NonNull ViewGroup container, @NonNull HeroHeaderContainer headerContainer, @NonNull EmptyStateView header,
                            @Nullable View heroView, @NonNull ArtworkSpec artworkSpec, @NonNull AboutSpec aboutSpec) {
        super(container, headerContainer, header, heroView, artworkSpec.options);
        this.aboutSpec = aboutSpec;
    }
}
