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
                return page(host, new PlaylistFragment3(host, profile, false, true), "title.playlists");
            case "albums":
                return page(host, new AlbumsFragmentPresenter(host, profile), "title.albums");
            case "artists":
                return page(host, new ArtistListScreen(host, AnalyticsContext.get().profileRepository.profile(profileId)), "title.artists");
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
                return page(host, new TrackSelectionFragment(host, null), "title.offline");
            default:
                return null;
        }
    }

    /** The screen's list in a page, under the title that the text key names. */
    @NonNull
    private static BaseFragment2 page(@NonNull ToolbarHost host, @NonNull BaseRefreshScreen screen, @NonNull String titleKey) {
        final CharSequence title = Strings.get(titleKey);
        return new PageFragment(screen, new ScreenController(host) {
            @Override
            public void onPause() {
            }

            @Override
            public void onResume() {
            }

            @Override
            public PageHeader createFragment() {
                return new TitleSubtitleItem(title);
            }
        }, String.valueOf(title));
    }
}
