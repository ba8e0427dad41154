package unnamed;

import android.support.annotation.DrawableRes;

/**
 * The icons of link rows, by icon type.
 */
public final class LinkIcons {
    public static final int LINK = 0;
    public static final int PLAYLISTS = 1;
    public static final int ALBUMS = 2;
    public static final int ARTISTS = 3;
    public static final int DOWNLOADS = 4;

    private static final int[] ICONS = {
            R.drawable.ic_link,
            R.drawable.ic_link_playlists,
            R.drawable.ic_link_albums,
            R.drawable.ic_link_artists,
            R.drawable.ic_link_downloads
    };

    private LinkIcons() {
    }

    /**
     * An unknown type gets the plain link icon.
     */
    @DrawableRes
    public static int getDrawableRes(int iconType) {
        return iconType >= 0 && iconType < ICONS.length ? ICONS[iconType] : ICONS[LINK];
    }
}
