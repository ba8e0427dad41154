package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * The header picture of an artist's page, built in the views that the page binds last: the
 * artist's picture and name, and the label of the page's play button.
 */
public class PlaylistSource extends ListSource<PlaylistEntry> {
    @Nullable
    private final ArtistModel artist;
    @Nullable
    private final CharSequence label;
    private final Map<PlaylistEntry, ViewHolder> pictures = new HashMap<>();

    public PlaylistSource(@NonNull RecyclerView.OnScrollListener scrollListener) {
        this(null, scrollListener, null, null);
    }

    public PlaylistSource(@Nullable Context context, @NonNull RecyclerView.OnScrollListener scrollListener,
                          @Nullable ArtistModel artist, @Nullable CharSequence label) {
        super(scrollListener);
        this.artist = artist;
        this.label = label;
    }

    /**
     * Builds the picture in these header views from now on, in place of the ones bound before.
     */
    public final void setEntry(@NonNull PlaylistEntry entry) {
        binders.clear();
        binders.add(entry);
        update();
    }

    /**
     * Builds the header again from the artist as it is now.
     */
    public final void update() {
        if (artist == null || TextUtils.isEmpty(artist.getName())) {
            return;
        }
        HeaderBinder.Header header = new HeaderBinder.Header(artist.getName(), label,
                ImageUrlBuilder.getInstance().build(artist.getImageId(), 1, 500, 500));
        for (PlaylistEntry entry : binders) {
            HeaderBinder.show(entry, pictures, header);
        }
    }

    /**
     * Folds the header away, so that the list (and what shows over it) has the screen.
     */
    public final void reset() {
        for (PlaylistEntry entry : binders) {
            entry.headerContainer.setVisibility(View.GONE);
        }
    }
}
