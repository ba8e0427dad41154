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
 * The header picture of an album page, built in the views that the page binds last: the album's
 * picture and title, its artist and tracks ({@link #summary}), and the line that the user's offer
 * adds.
 */
public class AlbumSource extends ListSource<AlbumHeroEntry> {
    @Nullable
    private final AlbumModel album;
    @Nullable
    private final CharSequence description;
    private final Map<AlbumHeroEntry, ViewHolder> pictures = new HashMap<>();
    /** The album's tracks, once loaded. */
    @Nullable
    public TrackSummary summary;

    public AlbumSource(@NonNull RecyclerView.OnScrollListener scrollListener) {
        this(null, scrollListener, null, null);
    }

    public AlbumSource(@Nullable Context context, @NonNull RecyclerView.OnScrollListener scrollListener,
                       @Nullable AlbumModel album, @Nullable CharSequence description) {
        super(scrollListener);
        this.album = album;
        this.description = description;
    }

    public final void setEntry(@NonNull AlbumHeroEntry entry) {
        binders.clear();
        binders.add(entry);
        update();
    }

    /**
     * Builds the header again from the album as it is now.
     */
    public final void update() {
        if (album == null || TextUtils.isEmpty(album.getTitle())) {
            return;
        }
        StringBuilder subtitle = new StringBuilder(album.getSubtitle());
        if (summary != null) {
            subtitle.append(" - ").append(summary.toText());
        }
        if (!TextUtils.isEmpty(description)) {
            subtitle.append('\n').append(description);
        }
        HeaderBinder.Header header = new HeaderBinder.Header(album.getTitle(), subtitle,
                ImageUrlBuilder.getInstance().build(album.getImageId(), 0, 500, 500));
        for (AlbumHeroEntry entry : binders) {
            HeaderBinder.show(entry, pictures, header);
        }
    }

    /**
     * Folds the header away, so that the list (and what shows over it) has the screen.
     */
    public final void collapse() {
        for (AlbumHeroEntry entry : binders) {
            entry.headerContainer.setVisibility(View.GONE);
        }
    }
}
