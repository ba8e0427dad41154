package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Shows a playlist on a content card ({@link ContentItemViewHolder}): its title and its track
 * count, or the subtitle given; a tap opens it, a press and hold or the card's menu button shows
 * its menu, through the factory.
 */
public final class PlaylistItemPresenter implements CardModel {
    @NonNull
    private final PlaylistItemFactory factory;
    @Nullable
    private final CharSequence subtitle;
    @Nullable
    private final Object cover;
    @NonNull
    Playlist playlist;

    private PlaylistItemPresenter(@NonNull Playlist playlist, @NonNull PlaylistItemFactory factory,
                                  @Nullable CharSequence subtitle, @Nullable Object cover) {
        this.playlist = playlist;
        this.factory = factory;
        this.subtitle = subtitle;
        this.cover = cover;
    }

    /** A presenter of the playlist; the subtitle and the cover replace the playlist's own when given. */
    @NonNull
    public static PlaylistItemPresenter create(@NonNull Playlist playlist, @NonNull PlaylistItemFactory factory,
                                               @Nullable CharSequence subtitle, @Nullable Object cover) {
        return new PlaylistItemPresenter(playlist, factory, subtitle, cover);
    }

    /** Shows another playlist. */
    public final void bind(@NonNull Playlist playlist) {
        this.playlist = playlist;
    }

    @NonNull
    @Override
    public CharSequence getTitle() {
        return playlist.getTitle();
    }

    @Nullable
    @Override
    public CharSequence getSubtitle() {
        if (subtitle != null) {
            return subtitle;
        }
        int count = playlist.getTrackCount();
        return Strings.format(count == 1 ? "tracks.count.single" : "tracks.count.plural", count);
    }

    @Nullable
    @Override
    public Object getCover() {
        return cover != null ? cover : playlist;
    }

    @Override
    public int getErrorRes() {
        return R.drawable.placeholder_cover;
    }

    final void onClick(@NonNull View view) {
        factory.onItemClick(view, playlist);
    }

    final boolean onLongClick(@NonNull View view) {
        return factory.onItemLongClick(view, playlist);
    }
}
