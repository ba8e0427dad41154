package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import java.util.HashMap;
import java.util.Map;

/**
 * The header of a playlist's page, built in the views that the page binds last: the playlist's
 * picture and title, how many tracks it has and how long they play, and the label of its play
 * button; a playlist that is not the user's to see says so instead.
 */
public final class SearchHeader extends ProfileImageAdapter {
    @NonNull
    private final Playlist playlist;
    @Nullable
    private final CharSequence label;
    private final Map<HeroHeaderBinder, ViewHolder> pictures = new HashMap<>();
    /** The playlist is not the user's to see. */
    public boolean unavailable;
    /** How long the tracks play. */
    @Nullable
    public CharSequence durationLabel;
    /** How many tracks there are. */
    @Nullable
    public CharSequence countLabel;
    /** The page's search box, when it shows one. */
    @Nullable
    public EditText inputView;

    public SearchHeader(@Nullable Context context, @NonNull RecyclerView.OnScrollListener scrollListener,
                        @NonNull Playlist playlist, @Nullable CharSequence label) {
        super(scrollListener);
        this.playlist = playlist;
        this.label = label;
    }

    /**
     * Builds the header again from the playlist as it is now.
     */
    public final void refresh() {
        CharSequence title = TextUtils.isEmpty(playlist.getTitle()) ? Strings.get("title.playlist") : playlist.getTitle();
        CharSequence subtitle;
        if (unavailable) {
            subtitle = Strings.get("playlist.private.message");
        } else {
            subtitle = Strings2.join(" - ", true, str(countLabel), str(durationLabel), str(label));
        }
        HeaderBinder.Header header = new HeaderBinder.Header(title, subtitle,
                ImageUrlBuilder.getInstance().build(playlist.getImageId(), 6, 500, 500));
        for (HeroHeaderBinder binder : binders) {
            HeaderBinder.show(binder, pictures, header);
        }
    }

    @Nullable
    private static String str(@Nullable CharSequence text) {
        return text == null ? null : text.toString();
    }

    /**
     * Folds the header away, so that the list (and what shows over it) has the screen.
     */
    public final void collapse() {
        for (HeroHeaderBinder binder : binders) {
            binder.headerContainer.setVisibility(View.GONE);
        }
    }
}
