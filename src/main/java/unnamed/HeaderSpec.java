package unnamed;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.deezer.android.ui.HeroHeaderContainer;

/**
 * The header picture of an artist page, built in the page's header views. Two specs of the same
 * views are equal, so binding the same views again changes nothing.
 */
public final class HeaderSpec extends HeaderBinder {
    public HeaderSpec(@NonNull ViewGroup container, @NonNull HeroHeaderContainer headerContainer, @NonNull EmptyStateView header) {
        super(container, headerContainer, header);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof HeaderSpec)) {
            return false;
        }
        HeaderSpec spec = (HeaderSpec) other;
        return container == spec.container && headerContainer == spec.headerContainer && header == spec.header;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(container) * 31 + System.identityHashCode(headerContainer);
    }
}
