package unnamed;

import android.support.annotation.Nullable;

import java.util.List;

/**
 * One entry of a content page (a card, a row): what it stands for, its data once loaded, or the
 * address that opens it.
 */
public interface ContentItem {
    /** Whether the item's data has been loaded. */
    boolean isLoaded();

    /** The address that opens the item; empty when it has none. */
    @Nullable
    String getUrl();

    /** The link that opens the item; null when it has none. */
    @Nullable
    Link getLink();

    /** The item's data (an album, a playlist, a track...); null until loaded. */
    @Nullable
    Object getData();

    ContentKind getKind();

    /** The name shown on the item's card or row. */
    CharSequence getTitle();

    /** The addresses of the item's pictures, in the order they show; empty when it has none. */
    List<String> getImages();
}
