/*
 * Configures a BaseArtistAdapter for rows of MediaItem. The constructor registers a binder for
 * each layout id: playing track, divider, search result, no data, error, loading and talk-show
 * details. It gives the divider, search and error binders, and the loading binder, the same
 * sectionsState, then installs the sections that lay out the rows. titleProvider reads each row's
 * title from the adapter's item at that position and is passed both to a title section and
 * directly to setSections.
 */
package unnamed;

import android.support.annotation.NonNull;

public final class NavigationAdapter extends BaseArtistAdapter {
    public final ItemTitleSource<MediaItem> titleProvider;

    public NavigationAdapter(@NonNull PlayingStatusSource playingStatus, @NonNull PlayerState playerState, @NonNull EmptyViewConfig loadingState, @NonNull Episode sectionItemSource, @NonNull final PageListener headerFactory, @NonNull PlaylistHeaderFactory textResourceProvider, StateHolder<Integer> sectionsState) {
        registerDelegate(2131755224, new PlayingTrackBinder(playingStatus, playerState));
        SingleLayoutBinder dividerDelegate = new DividerBinder();
        // The same StateHolder instance is shared by each binder given sectionsState, so a change
        // made through it is seen by all of them.
        dividerDelegate.selectedPosition = sectionsState;
        registerDelegate(2131755181, dividerDelegate);
        SingleLayoutBinder searchDelegate = new SearchResultBinder(headerFactory, new SearchResultBinder.SearchResultSource() {
            @Override
            public final int getPosition() {
                // The search binder reads the adapter's error code each time it asks.
                return NavigationAdapter.this.getPosition();
            }

            @Override
            @NonNull
            public final String getLabel() {
                // The string is looked up again on every call rather than cached.
                return Strings.get("MS-global-navigationfailed").toString();
            }
        });
        searchDelegate.selectedPosition = sectionsState;
        registerDelegate(2131755167, searchDelegate);
        registerDelegate(2131755165, new NoDataBinder());
        SingleLayoutBinder errorDelegate = new ErrorMessageBinder(loadingState);
        errorDelegate.selectedPosition = sectionsState;
        registerDelegate(2131755164, errorDelegate);
        registerDelegate(2131755175, new LoadingBinder(sectionsState));
        registerDelegate(2131755228, new TalkShowDetailsBinder(textResourceProvider));
        this.titleProvider = new ItemTitleSource<MediaItem>() {
            @Override
            @NonNull
            public final String getItemTitle(int position) {
                // Assumes the item at this position is a MediaItem; any other type fails the cast.
                return ((MediaItem) getItem(position)).getTitle();
            }
        };
        setSections(new TitleSection(), new SpacerSection(), new PlaceholderSection(), new DividerSection(), new LoadingSection(), new EpisodeSection(sectionItemSource), new TitleTrackSection(this.titleProvider), this.titleProvider);
    }
}
