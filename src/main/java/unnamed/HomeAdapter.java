/*
 * Builds the home-page list from a fixed sequence of sections: a spacer, a playable header for the
 * given album, a track section with its header, recent albums and four trailing layout items. Each
 * view type is paired with a binder through registerDelegate before the sections are set, and
 * several binders get sizeProvider through their selectedPosition field. A subtitle row and an
 * advertising row are inserted near the top, depending on the user's access level, the subtitle
 * text and the ad configuration.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/** Adapter for home page */
public final class HomeAdapter extends BaseArtistAdapter {

    /** 专辑列表数据源 */
    public final TrackListSection<Song> albumsAdapter;

    /** 广告 */
    public final AdvertisingItem advertisingItem;

    /** 最近的专辑 */
    public final RecentAlbumsSource recentAlbumsItem;

    /** 标题 */
    @Nullable
    private CharSequence subtitle;

    /** 用户条目 */
    private final PlayableHeader userItem;

    /**
     * @param album 专辑
     * @param pageListener 页面监听器
     * @param checkedListener 勾选监听器
     * @param trackActionHandler 歌曲行为监听器
     * @param actionListener 行为监听器
     * @param playbackActions 播放控制器
     * @param viewTracker view 跟踪器
     * @param imageLoader 封面加载器
     * @param fragment 页面
     * @param subtitle 标题
     * @param sizeProvider 尺寸提供者
     */
    public HomeAdapter(@NonNull AlbumModel album,
                       @NonNull TrackActionHandler trackActionHandler,
                       @NonNull final PageListener pageListener,
                       @NonNull final PlayableFactory checkedListener,
                       @NonNull ContentActionDispatcher actionListener,
                       @NonNull PlaybackActions playbackActions,
                       @NonNull final ViewTracker viewTracker,
                       @NonNull StringFactory imageLoader,
                       @NonNull Fragment fragment,
                       @Nullable CharSequence subtitle,
                       @NonNull ValueProvider<Integer> sizeProvider) {

        // Stored first because the subtitle check further down reads this field.
        this.subtitle = subtitle;
        // Register delegates
        registerDelegate(2131755224, new PayloadItemBinder(trackActionHandler, playbackActions));
        registerDelegate(2131755175, new LoadingBinder(sizeProvider));
        registerDelegate(2131755147, new CheckableRowBinder(checkedListener));
        registerDelegate(2131755172, new ScrollHeaderBinder());
        registerDelegate(2131755143, new StringItemBinder(imageLoader));
        registerDelegate(2131755201, new TextLabelBinder());
        registerDelegate(2131755154, new ActionRowBinder(actionListener));
        registerDelegate(2131755177, new MediaFragmentBinder(fragment, actionListener, viewTracker, true));
        // The divider, error and empty binders each get sizeProvider through selectedPosition
        // before they are registered.
        SingleLayoutBinder dividerBinder = new DividerBinder();
        dividerBinder.selectedPosition = sizeProvider;
        registerDelegate(2131755181, dividerBinder);
        // The error binder receives this adapter as well as the page listener.
        SingleLayoutBinder errorBinder = new SearchResultBinder(pageListener, this);
        errorBinder.selectedPosition = sizeProvider;
        registerDelegate(2131755167, errorBinder);
        registerDelegate(2131755165, new NoDataBinder());
        // The empty-list row uses a fixed drawable and the no-tracks string key.
        SingleLayoutBinder emptyBinder = new ErrorMessageBinder(new EmptyViewConfig() {
            @Override
            public int getEmptyViewDrawableRes() {
                return 2130837593;
            }

            @NonNull
            @Override
            public String getEmptyViewStringId() {
                return "nodata.tracks";
            }
        });
        emptyBinder.selectedPosition = sizeProvider;
        registerDelegate(2131755164, emptyBinder);

        // The section starts with an empty list; titleOf casts each item to Song, so only songs
        // may be put in it.
        albumsAdapter = new TrackListSection<Song>(new ArrayList<Song>()) {
            @NonNull
            @Override
            protected final String titleOf(Object item) {
                return ((Song) item).getTitle();
            }
        };
        recentAlbumsItem = new RecentAlbumsSource("recent_albums");

        // Nine sections are added below; 10 is only an initial capacity, so the two optional
        // inserts still fit.
        List sections = new ArrayList<>(10);
        sections.add(new SpacerItem());
        // The album model must also be a Playable, or this cast throws ClassCastException.
        userItem = new PlayableHeader((Playable) album);
        sections.add(userItem);
        sections.add(new AlbumSectionHeader(albumsAdapter));
        sections.add(albumsAdapter);
        sections.add(recentAlbumsItem);
        sections.add(new DividerItem());
        sections.add(new MarginItem());
        sections.add(new PaddingItem());
        sections.add(new SpacingItem());

        // Index 2 comes right after the spacer and the user header, so optional rows go ahead of
        // the album section header.
        int adPosition = 2;

        // The subtitle row is added only for users without DEFAULT access who have a non-empty
        // subtitle; it takes index 2 and moves the ad slot to 3.
        if (!AppConfig.getInstance().hasAccess(AccessLevel.DEFAULT) && !TextUtils.isEmpty(this.subtitle)) {
            sections.add(adPosition, new SubtitleItem(this.subtitle.toString()));
            adPosition++;
        }
        // With ads enabled the ad row lands at index 2 or 3; otherwise advertisingItem stays null,
        // so readers of this public field must check for null.
        if (InterstitialState.getInstance().adConfig.isEnabled(AdConfig.AdType.ADVERTISING)) {
            advertisingItem = new AdvertisingItem(Strings.get("title.advertising.uppercase").toString());
            sections.add(adPosition, advertisingItem);
        } else {
            advertisingItem = null;
        }

        setSectionList(sections);
        setHasStableIds(true);

    }
}
