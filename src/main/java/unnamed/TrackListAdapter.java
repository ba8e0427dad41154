/*
 * Provides two setups of a BaseArtistAdapter for Song rows. The first registers episode, loading,
 * resource, divider, search-result and error binders, shares sectionsState with the loading,
 * search and error binders, and places a playlist section around the tracks. The second registers
 * search-filter, item, error and empty rows and counts track rows only in the content and
 * no-results states. Both read row titles through titleProvider, and setItems and clear pass a new
 * list to it.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public final class TrackListAdapter extends BaseArtistAdapter {
    public final ItemTitleSource<Song> titleProvider;

    public TrackListAdapter(@NonNull Playlist playlist, @NonNull TrackActionHandler itemSource, @NonNull PageListener headerProvider, @NonNull TitleSource dateProvider, @NonNull IconSource addedToItemProvider, @NonNull PlaybackActions songPlaybackController, StateHolder<Integer> sectionsState) {
        registerDelegate(2131755224, new ShowEpisodeBinder(itemSource, songPlaybackController, 6));
        registerDelegate(2131755175, new LoadingBinder(sectionsState));
        registerDelegate(2131755147, new ResourceRowBinder(dateProvider, addedToItemProvider));
        registerDelegate(2131755181, new DividerBinder());
        // The adapter itself is passed as the search binder's source.
        SingleLayoutBinder searchDelegate = new SearchResultBinder(headerProvider, this);
        searchDelegate.selectedPosition = sectionsState;
        registerDelegate(2131755167, searchDelegate);
        // The empty-list message is fixed here to one string key and one drawable.
        SingleLayoutBinder errorDelegate = new ErrorMessageBinder(EmptyViewConfig.of("nodata.tracks", 2130838481));
        errorDelegate.selectedPosition = sectionsState;
        registerDelegate(2131755164, errorDelegate);
        this.titleProvider = new ItemTitleSource<Song>() {
            @Override
            @NonNull
            public final String getItemTitle(int position) {
                return ((Song) getItem(position)).getTitle();
            }
        };
        setSections(new SpacerSection(), new PlaylistSection((PlaylistData) playlist), this.titleProvider, new TitleSection(), new PlaceholderSection(), new DividerSection(), new LoadingSection());
    }

    /**
     * Adapter for a profile's uploaded tracks: the row that opens the search, a row a track that
     * marks the one the player is on (while searching too), the error row, and the message of an
     * empty list.
     */
    public TrackListAdapter(@NonNull TrackActionHandler rows, @NonNull PlaybackActions playing, @NonNull ImageAction errorAction, @NonNull final ActivityCallbacks screen) {
        // The method reference binds to screen at construction time, so the filter row always
        // calls resetSearch on that same instance.
        registerDelegate(R.id.list_row_search, new FilterRowBinder(screen::resetSearch));
        registerDelegate(R.id.list_row_item, new PayloadItemBinder(rows, playing));
        registerDelegate(R.id.list_row_error, new SearchResultBinder(errorAction, this));
        registerDelegate(R.id.list_row_empty, new ErrorMessageBinder(EmptyViewConfig.of("MS-PersonalMP3Page_NoMP3", 2130838481)));
        this.titleProvider = new ItemTitleSource<Song>() {
            @Override
            @NonNull
            public final String getItemTitle(int position) {
                return ((Song) getItem(position)).getTitle();
            }

            @Override
            public int getRowCount(@NonNull BaseArtistAdapter adapter, int state) {
                // Track rows exist only in the content and no-results states; in every other state
                // this section contributes no rows.
                return state == STATE_CONTENT || state == STATE_NO_RESULTS ? size() : 0;
            }
        };
        setSections(new StateRowSection(STATE_CONTENT, R.id.list_row_search) {
        }, this.titleProvider, new TitleSection(), new DividerSection());
    }

    /** Shows the tracks; the list is drawn again when the state changes. */
    public final void setItems(@NonNull List<?> tracks) {
        titleProvider.setItems(tracks);
    }

    /** Shows no track. */
    public final void clear() {
        titleProvider.setItems(new ArrayList<Object>());
        // Unlike setItems, clear triggers a full redraw itself after handing titleProvider an
        // empty list.
        notifyDataSetChanged();
    }
}
