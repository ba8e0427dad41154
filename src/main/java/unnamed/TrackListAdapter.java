package unnamed;

import android.support.annotation.NonNull;

/**
 * Adapter for a playlist's track list: one binder per layout id, then sections in display order.
 */
public final class TrackListAdapter extends BaseArtistAdapter {
    public final ItemTitleSource<Song> titleProvider;

    public TrackListAdapter(@NonNull Playlist playlist, @NonNull TrackActionHandler itemSource, @NonNull PageListener headerProvider, @NonNull TitleSource dateProvider, @NonNull IconSource addedToItemProvider, @NonNull PlaybackActions songPlaybackController, StateHolder<Integer> sectionsState) {
        registerDelegate(2131755224, new ShowEpisodeBinder(itemSource, songPlaybackController, 6));
        registerDelegate(2131755175, new LoadingBinder(sectionsState));
        registerDelegate(2131755147, new ResourceRowBinder(dateProvider, addedToItemProvider));
        registerDelegate(2131755181, new DividerBinder());
        SingleLayoutBinder searchDelegate = new SearchResultBinder(headerProvider, this);
        searchDelegate.selectedPosition = sectionsState;
        registerDelegate(2131755167, searchDelegate);
        // The empty-list message is fixed to the tracks text and icon and does not depend on
        // constructor arguments.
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
}
