package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Shows a playlist in a card (its title, its number of tracks, its picture) and opens it through
 * the factory when the card is tapped.
 */
public final class PlaylistItemPresenter {
    /** The picture type of playlists on the server. */
    private static final int PICTURE_TYPE = 6;

    @NonNull
    private final PlaylistItemFactory factory;
    @NonNull
    private Playlist playlist;

    private PlaylistItemPresenter(@NonNull Playlist playlist, @NonNull PlaylistItemFactory factory) {
        this.playlist = playlist;
        this.factory = factory;
    }

    /**
     * The presenter of the playlist; the last two (the page it is shown on and where it was found)
     * are not read, the card's tap opens it through the factory.
     */
    @NonNull
    public static PlaylistItemPresenter create(@NonNull Playlist playlist, @NonNull PlaylistItemFactory factory,
                                               @Nullable Object page, @Nullable Object origin) {
        return new PlaylistItemPresenter(playlist, factory);
    }

    /** The presenter shows another playlist (a recycled card). */
    public final void bind(@NonNull Playlist playlist) {
        this.playlist = playlist;
    }

    final void show(@NonNull ContentCardView card, final int style) {
        final Playlist shown = playlist;
        card.setContent(new CardModel() {
            @NonNull
            @Override
            public CharSequence getTitle() {
                return shown.getTitle() == null ? "" : shown.getTitle();
            }

            @Override
            public CharSequence getSubtitle() {
                int count = shown.getTrackCount();
                return Strings.get(count == 1 ? "tracks.count.single" : "tracks.count.plural", count);
            }

            @Override
            public Object getCover() {
                return null;
            }

            @Override
            public int getErrorRes() {
                return R.drawable.playlist_placeholder;
            }
        });
        ImageView picture = card.getCoverView();
        int size = picture.getLayoutParams().height;
        String url = ImageUrlBuilder.getInstance().build(shown.getImageId(), PICTURE_TYPE, size, size);
        if (url == null) {
            Glide.clear(picture);
            picture.setImageResource(R.drawable.playlist_placeholder);
        } else {
            Glide.with(picture.getContext()).load(url).placeholder(R.drawable.playlist_placeholder)
                    .transform(ImageTransforms.create(picture.getContext(), style == 1)).into(picture);
        }
    }

    /** The card was tapped: the playlist opens. */
    final void open() {
        factory.onPlaylistClick(playlist);
    }
}
