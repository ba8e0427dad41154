package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

/**
 * The screen of one piece of content that a link opens (its "content_type" extra): an album's
 * page, an artist's page, or a radio's page, for the link's content id, or a page of a profile
 * that the link's sub-page names.
 */
public final class ContentActivity extends HostActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseFragment2 page = createPage(getIntent());
        if (page == null) {
            // A link to content this screen does not show: there is nothing to show.
            finish();
            return;
        }
        page.handleIntent(getIntent());
        showPage(page);
    }

    @Nullable
    private BaseFragment2 createPage(Intent intent) {
        String contentId = intent.getStringExtra("contentId");
        String type = intent.getStringExtra("content_type");
        if (contentId == null || type == null) {
            return null;
        }
        PageArguments arguments = new PageArguments(this);
        switch (type) {
            case "album":
                return new AlbumFragment(this, AnalyticsContext.get().library.album(contentId), arguments);
            case "artist":
                return createArtistPage(AnalyticsContext.get().repository.artist(contentId), intent.getStringExtra("pageId"), arguments);
            case "mixes":
                return new RadioPage(AnalyticsContext.get().radioService.radio(contentId), arguments);
            case "profile":
                return createProfilePage(contentId, intent.getStringExtra("sub_page"));
            default:
                return null;
        }
    }

    /** The artist's page, or the page of it that the link names (the artist page's entries). */
    @NonNull
    private BaseFragment2 createArtistPage(@NonNull ArtistModel artist, @Nullable String pageId, @NonNull PageArguments arguments) {
        if ("biography".equals(pageId)) {
            return new ArtistBioFragment(artist);
        }
        if ("related_playlist".equals(pageId)) {
            return listPage(new PlaylistFragment2(this, artist), new TitleSubtitleItem(Strings.get("title.playlists")));
        }
        if ("top_track".equals(pageId)) {
            final PlaylistFragmentPresenter topTracks = new PlaylistFragmentPresenter(this, artist);
            return listPage(topTracks, new FilterTabs(Strings.get("title.top.tracks"), topTracks.getPager(),
                    topTracks.getSortIndex(), new FilterTabs.Listener() {
                        @Override
                        public void onPick(int position) {
                            topTracks.selectSort(position);
                        }
                    }));
        }
        if ("discography".equals(pageId)) {
            final AlbumListScreen discography = new AlbumListScreen(this, artist);
            return listPage(discography, new FilterTabs(Strings.get("title.artist.discography"), discography.getAdapterHolder(),
                    discography.getSelectedIndex(), new FilterTabs.Listener() {
                        @Override
                        public void onPick(int position) {
                            discography.onSortChanged(position);
                        }
                    }));
        }
        return new ArtistFragment(this, artist, arguments);
    }

    /**
     * The page of a profile that the link names (its sub page): the profile's favourite radios,
     * its uploaded tracks, or the profile's other lists ({@link ProfilePages}).
     */
    @Nullable
    private BaseFragment2 createProfilePage(@NonNull String profileId, @Nullable String subPage) {
        if ("radios".equals(subPage)) {
            final FavoriteRadiosFragment radios = new FavoriteRadiosFragment(this,
                    new Profile(profileId, "", null, false, false), TextUtils.equals(profileId, AppConfig.getUserId()));
            return listPage(radios, new FilterTabs(Strings.get("title.favourite.radios"), new Pager<>(radios.radioFilter.options),
                    radios.getItemCount(), new FilterTabs.Listener() {
                        @Override
                        public void onPick(int position) {
                            radios.onFilterSelected(position);
                        }
                    }));
        }
        if ("personal_song".equals(subPage)) {
            final TrackSearchFragment tracks = new TrackSearchFragment(this, AnalyticsContext.get().profileRepository.profile(profileId));
            return listPage(tracks, new FilterTabs(Strings.get("title.mymp3s"), tracks.getPager(),
                    tracks.getSelectedFilterIndex(), new FilterTabs.Listener() {
                        @Override
                        public void onPick(int position) {
                            tracks.onFilterSelected(position);
                        }
                    }));
        }
        return ProfilePages.create(this, profileId, subPage);
    }

    /** A page of the list, under the header. */
    @NonNull
    private BaseFragment2 listPage(@NonNull BaseRefreshScreen list, @NonNull final PageHeader header) {
        return new PageFragment(list, new ScreenController(this) {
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
        }, list.getClass().getSimpleName());
    }
}
