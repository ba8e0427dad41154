package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

/**
 * The pages of a profile that a profile link's sub-page names (my music's entries, the playlists
 * link): each list of the profile in a page of the content screen, under its title.
 */
public final class ProfilePages {
    private ProfilePages() {
    }

    /** The page of the profile's sub-page; null for a sub-page that no page shows. */
    @Nullable
    public static BaseFragment2 create(@NonNull ScreenContext host, @NonNull String profileId, @Nullable String subPage) {
        if (subPage == null) {
            return null;
        }
        Profile profile = new Profile(profileId, null, null, false, false);
        switch (subPage) {
            case "playlists":
                PlaylistFragment3 playlists = new PlaylistFragment3(host, profile, false, true);
                return page(host, playlists, "title.playlists", playlists.getFilterStream(), playlists.getSpanCount(), playlists::onFilterSelected);
            case "albums":
                AlbumsFragmentPresenter albums = new AlbumsFragmentPresenter(host, profile);
                return page(host, albums, "title.albums", albums.getPager(), albums.getSortIndex(), albums::selectSort);
            case "artists":
                ArtistListScreen artists = new ArtistListScreen(host, AnalyticsContext.get().profileRepository.profile(profileId));
                return page(host, artists, "title.artists", artists.getPager(), artists.getSelectedFilterIndex(), artists::onFilterSelected);
            case "shows":
                return page(host, new TalkEpisodesFragment(host, profile), "title.episodes");
            case "apps":
                return page(host, new AppListScreen(host, profileId), "title.applications");
            case "following":
            case "followers":
                // The own list's title is the user's, another user's the friend's.
                String whose = TextUtils.equals(profileId, AppConfig.getUserId()) ? ".user" : ".friend";
                return page(host, new FollowListScreen(host, AnalyticsContext.get().profileRepository.profile(profileId), subPage, false),
                        ("following".equals(subPage) ? "title.followings" : "title.followers") + whose);
            case "loved":
                return page(host, new TrackListFragment3(0, host, profile, true), "title.lovetracks");
            case "history":
                return page(host, new TrackListFragment3(1, host, profile, true), "title.history");
            case "downloaded":
                TrackSelectionFragment downloaded = new TrackSelectionFragment(host, null);
                return page(host, downloaded, "title.offline", downloaded.getSelector(), downloaded.getSelectedPosition(), downloaded::selectTrack);
            default:
                return null;
        }
    }

    /** The screen's list in a page, under the title that the text key names. */
    @NonNull
    private static BaseFragment2 page(@NonNull ToolbarHost host, @NonNull BaseRefreshScreen screen, @NonNull String titleKey) {
        return page(host, screen, titleKey, null, 0, null);
    }

    /** The same, with the tabs of the list's sorts (when given) under the title. */
    @NonNull
    private static BaseFragment2 page(@NonNull ToolbarHost host, @NonNull BaseRefreshScreen screen, @NonNull String titleKey,
                                      @Nullable Pager<?> sorts, int sort, @Nullable FilterTabs.Listener onSort) {
        final CharSequence title = Strings.get(titleKey);
        final PageHeader header = sorts == null ? new TitleSubtitleItem(title) : new FilterTabs(title, sorts, sort, onSort);
        return new PageFragment(screen, new ScreenController(host) {
            @Override
            public void onPause() {
            }

            @Override
            public void onResume() {
            }

            @Override
            public PageHeader createFragment() {
                return header;
            }
        }, String.valueOf(title));
    }
}
