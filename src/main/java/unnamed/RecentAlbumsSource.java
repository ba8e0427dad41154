package unnamed;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Other albums shown under the page's tracks (such as the artist's recent albums), one media row
 * each, with the content. The key names the section for the page's tracking.
 */
public final class RecentAlbumsSource extends BaseArtistAdapter.Section {
    @NonNull
    public final String key;
    @NonNull
    private List<MediaItem> albums = new ArrayList<MediaItem>();

    public RecentAlbumsSource(@NonNull String key) {
        this.key = key;
    }

    public final void setAlbums(@NonNull List<MediaItem> albums) {
        this.albums = albums;
    }

    @Override
    public int getRowCount(@NonNull BaseArtistAdapter adapter, int state) {
        return state == BaseArtistAdapter.STATE_CONTENT ? albums.size() : 0;
    }

    @Override
    public int getViewType(int row) {
        return R.id.list_row_media;
    }

    @NonNull
    @Override
    public Object getRow(int row) {
        return albums.get(row);
    }
}
