package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * The head of a playlist's list: the playlist, who made it, its title and how many tracks it has.
 * On a playlist's page it is also the page's header, built in the views that the page binds last:
 * the playlist's picture and title, how many tracks it has, and the label of its play button.
 */
public final class PlaylistHeader extends ListSource<HeaderBinder> {
    @NonNull
    public final Playlist playlist;
    @Nullable
    public final String owner;
    @Nullable
    public final CharSequence title;
    public int count;
    @Nullable
    private final CharSequence label;
    private final Map<HeaderBinder, ViewHolder> pictures = new HashMap<>();

    public PlaylistHeader(@NonNull Playlist playlist, @Nullable String owner, @Nullable CharSequence title, int count) {
        super(new RecyclerView.OnScrollListener() {
        });
        this.playlist = playlist;
        this.owner = owner;
        this.title = title;
        this.count = count;
        this.label = null;
    }

    public PlaylistHeader(@Nullable Context context, @NonNull RecyclerView.OnScrollListener scrollListener,
                          @NonNull Playlist playlist, @Nullable CharSequence label) {
        super(scrollListener);
        this.playlist = playlist;
        this.owner = null;
        this.title = null;
        this.count = playlist.getTrackCount();
        this.label = label;
    }

    /** Builds the header again for the tracks that the list shows. */
    public final void update(@NonNull HeaderState state) {
        count = state.count;
        CharSequence name = playlist.getTitle() == null ? "" : playlist.getTitle();
        String tracks = Strings.format(count == 1 ? "tracks.count.single" : "tracks.count.plural", count);
        HeaderBinder.Header header = new HeaderBinder.Header(name, Strings2.join(" - ", true, tracks, label == null ? null : label.toString()),
                ImageUrlBuilder.getInstance().build(playlist.getImageId(), 6, 500, 500));
        for (HeaderBinder binder : binders) {
            HeaderBinder.show(binder, pictures, header);
        }
    }

    /** Shows or hides the header (View.GONE when the playlist could not be loaded). */
    public final void setVisibility(int visibility) {
        for (HeaderBinder binder : binders) {
            binder.headerContainer.setVisibility(visibility);
        }
    }
}
