/*
 * Builds a playlist profile list from a fixed sequence of sections: a spacer, a playable header, a
 * track section with its header, and trailing layout items that include a private-content item.
 * Binders are registered for each view type. The track binders get a display flag that depends on
 * whether the playlist is owned, and the empty-state view type gets either a no-tracks message or
 * an explore action card. updateTracks and setContent replace the track section's songs, setTab
 * switches the adapter state between two tabs, and resetFilter clears the section's filter.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class ProfileAdapter extends BaseArtistAdapter implements ProfileView.Callbacks {

    /** 专辑列表 */
    public final ProfileTrackList albumsAdapter;

    /** 广告条目 */
    public final AdvertisingItem advertisingItem;

    /** 播放列表 */
    @Nullable
    private final Playlist playlistSource;

    /** 是否是个人的信息 */
    @NonNull
    private final boolean isOwnProfile;

    /** 标题 */
    @Nullable
    private CharSequence subtitle;

    /** 当前选中的选项卡 */
    private int selectedTab = 0;

    /** 频道发现导航器 */
    @NonNull
    private ExploreNavigator callbacks;

    /**
     * @param playlist 播放列表
     * @param trackActionHandler 歌曲点击监听器
     * @param pageListener 页面监听器
     * @param checkedListener 勾选状态监听器
     * @param iconLoader 像素加载器
     * @param playbackActions 音乐播放控制器
     * @param imageLoader 封面加载器
     * @param subtitle 标题
     * @param sizeProvider 尺寸提供者
     * @param exploreNavigator 频道发现导航器
     */
    public ProfileAdapter(@NonNull Playlist playlist,
                          @NonNull TrackActionHandler trackActionHandler,
                          @NonNull final PageListener pageListener,
                          @NonNull final PlayableFactory checkedListener,
                          @NonNull final PlayableListener iconLoader,
                          @NonNull PlaybackActions playbackActions,
                          @NonNull final StringFactory imageLoader,
                          @Nullable CharSequence subtitle,
                          ValueProvider<Integer> sizeProvider,
                          @NonNull ExploreNavigator exploreNavigator) {

        playlistSource = playlist;
        // Ownership decides both the track display flag and which empty-state binder is registered
        // below.
        isOwnProfile = PlaylistType.OWNED.equals(playlistSource.getOwnerType());

        this.subtitle = subtitle;
        callbacks = exploreNavigator;

        /*歌曲条目的显示标记，非本人时额外加 1*/
        int typeTrack = isOwnProfile ? 0 : 1;
        // The flag works out to 6 for an owned playlist and 7 otherwise, since 0 | 6 = 6 and 1 | 6
        // = 7.
        typeTrack |= 6;

        /*注册代理*/
        registerDelegate(2131755224, new ShowEpisodeBinder(trackActionHandler, playbackActions, typeTrack));
        // The full binder also receives the playlist's track count as read at construction.
        registerDelegate(2131755241, new ShowEpisodeFullBinder(trackActionHandler, playbackActions, typeTrack, playlistSource.getTrackCount()));
        registerDelegate(2131755175, new LoadingBinder(sizeProvider));
        registerDelegate(2131755172, new ScrollHeaderBinder());
        registerDelegate(2131755147, new PairRowBinder(checkedListener, iconLoader));
        registerDelegate(2131755143, new StringItemBinder(imageLoader));
        // The subtitle and advertising rows (added below) are text labels.
        registerDelegate(2131755201, new TextLabelBinder());
        SingleLayoutBinder dividerBinder = new DividerBinder();
        dividerBinder.selectedPosition = sizeProvider;
        registerDelegate(2131755181, dividerBinder);

        // Private-playlist row with its own drawable and string key.
        registerDelegate(2131755171, new ErrorMessageBinder(new EmptyViewConfig() {
            @Override
            public int getEmptyViewDrawableRes() {
                return 2130838341;
            }

            @NonNull
            @Override
            public String getEmptyViewStringId() {
                return "playlist.private.message";
            }
        }));

        SingleLayoutBinder errorBinder = new SearchResultBinder(pageListener, this);
        errorBinder.selectedPosition = sizeProvider;
        registerDelegate(2131755167, errorBinder);
        registerDelegate(2131755165, new NoDataBinder());

        /*如果不是个人空间*/
        if (!isOwnProfile) {
            // The same view type gets a no-tracks message for playlists the user does not own and
            // an explore action card for an owned one; both binders receive sizeProvider.
            SingleLayoutBinder emptyBinder = new ErrorMessageBinder(new EmptyViewConfig() {
                @Override
                public int getEmptyViewDrawableRes() {
                    return 2130838372;
                }

                @NonNull
                @Override
                public String getEmptyViewStringId() {
                    return "nodata.tracks";
                }
            });
            emptyBinder.selectedPosition = sizeProvider;
            registerDelegate(2131755164, emptyBinder);
        } else {
            /*注册*/
            SingleLayoutBinder actionCardBinder = new ActionCardBinder(new ActionCardModel() {
                @Override
                public int getIconRes() {
                    return 2130837874;
                }

                @NonNull
                @Override
                public String getTitle() {
                    return "placeholder.profile.empty.title";
                }

                @NonNull
                @Override
                public String getSubtitle() {
                    return "placeholder.profile.empty.channels";
                }

                @NonNull
                @Override
                public String getDescription() {
                    return "title.explore.uppercase";
                }

                @NonNull
                @Override
                public String getActionLabel() {
                    return "/channels/explore";
                }

                @NonNull
                @Override
                public ExploreNavigator getAction() {
                    // The card's action is the navigator passed to the constructor.
                    return callbacks;
                }
            });
            actionCardBinder.selectedPosition = sizeProvider;
            registerDelegate(2131755164, actionCardBinder);
        }

        // Nine sections are added; 10 is only an initial capacity, so the two optional inserts
        // still fit.
        List sections = new ArrayList<>(10);
        // The track section starts empty and is filled later through updateTracks.
        albumsAdapter = new ProfileTrackList(new ArrayList<Song>(0));

        sections.add(new SpacerItem());
        // The playlist must also be a Playable, or this cast throws ClassCastException.
        sections.add(new PlayableHeader((Playable) playlist));
        sections.add(new AlbumSectionHeader(albumsAdapter));
        sections.add(albumsAdapter);
        sections.add(new DividerItem());
        sections.add(new MarginItem());
        sections.add(new PrivateItem());
        sections.add(new PaddingItem());
        sections.add(new SpacingItem());

        // Index 2 comes after the spacer and the playable header, so optional rows go ahead of the
        // album section header.
        int adPosition = 2;

        /*有 subtitle 时插入 subtitle 条目，广告条目随之后移*/
        if (!AppConfig.getInstance().hasAccess(AccessLevel.DEFAULT) && !TextUtils.isEmpty(this.subtitle)) {
            // Only users without DEFAULT access who have a non-empty subtitle get this row.
            sections.add(adPosition, new SubtitleItem(this.subtitle.toString()));
            adPosition++;
        }
        // Gated on the PROFILE ad type; when it is off, advertisingItem stays null.
        if (InterstitialState.getInstance().adConfig.isEnabled(AdConfig.AdType.PROFILE)) {
            advertisingItem = new AdvertisingItem(Strings.get("title.advertising.uppercase").toString());
            sections.add(adPosition, advertisingItem);
        } else {
            advertisingItem = null;
        }

        setSectionList(sections);
        setHasStableIds(true);
    }

    public final void updateTracks(boolean hasData, @Nullable List<Song> tracks) {
        // A null list becomes an empty one, so the section never receives null.
        albumsAdapter.setTracks(hasData, tracks == null ? new ArrayList<Song>(0) : tracks);
    }

    public final void setTab(int position) {
        // Choosing the current tab again does nothing, so the state is not set twice.
        if (position == selectedTab) {
            return;
        }
        selectedTab = position;
        // Tab 0 gives state 1 and tab 1 gives state 2; any other index is kept in selectedTab
        // without changing the state.
        switch (selectedTab) {
            case 0:
                setState(1);
                break;
            case 1:
                setState(2);
                break;
        }
    }

    /**
     * Shows the playlist's tracks (those that the page's search keeps); the picture stays the
     * playlist's.
     */
    public final void setContent(@Nullable String image, @NonNull List<Track> tracks) {
        // The tracks are copied into a new list and passed on as having data.
        updateTracks(true, new ArrayList<Song>(tracks));
    }

    /** The list shows all its tracks again. */
    public final void resetFilter() {
        // notifyDataSetChanged then rebinds every row so the unfiltered tracks appear.
        albumsAdapter.setFilter(null);
        notifyDataSetChanged();
    }
}
