/*
 * Builds the library page as one block of source rows, framed by spacer, margin and divider items,
 * and ties each row to an analytics source string. The constructor registers a binder for each
 * view type, then adds rows in a fixed order: recently played, an optional offer, a title header,
 * synchronized and loved tracks when connected, then playlists, albums, artists and mixes,
 * podcasts when the session user has them enabled, and webapps when connected. Tracked rows are
 * numbered with eventCount, and an event string built for each is stored in sourceNames. sourceFor
 * reads that map for a row position, and SectionClickTracker forwards section clicks and logs an
 * event for most of them.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;

import com.deezer.core.data.model.offer.AvailableOffer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** 我的库的 adapter */
public final class LibraryAdapter extends  BaseArtistAdapter implements ItemViewTracker.Callback {

    public interface Callbacks {
    }

    /*************************************
     *                                   *
     *               变量                 *
     *                                   *
     *************************************/
    private final EventBuilder trackingEvent;
    /**
     * May be null; bindViewHolder checks it before tracking.
     */
    private final ItemViewTracker viewTracker;

    /** 用户提供者 */
    @NonNull
    private final Accounts.UserProvider userProvider;
    /**
     * Maps each tracked row object to the string built for it. Rows never passed to trackSection,
     * such as headerItem, are absent, and sourceFor reports "unknown" for them.
     */
    private final Map<ItemSource2, String> sourceNames = new ArrayMap<>();

    /** 所在的 Activity */
    private Context context;

    /**
     * sourceFor and SectionClickTracker look rows up here by position.
     */
    private final ItemSections sections;
    /**
     * Next tracking position: each tracked row takes the current value and increments it, so
     * untracked rows leave no gap in the numbering.
     */
    private int eventCount;

    /** 展示的条目列表 */
    private List<ItemSource2> items;

    public LibrarySources.SubscribeSource subscribeItem;
    /** 最近播放 */
    public RecentlyPlayedSource recentlyPlayedItem;
    public LibrarySources.SynchronizedSource synchronizedItem;
    public LibrarySources.LovedTracksSource lovedTracksItem;
    public LibrarySources.PlaylistsSource playlistsItem;
    private LibrarySources.OfferSource offerItem;
    /** 收藏的专辑 */
    public LibrarySources.AlbumsSource albumsItem;
    public LibrarySources.ArtistsSource artistsItem;
    /** 收藏的 mix */
    public LibrarySources.MixesSource mixesItem;
    public LibrarySources.PodcastsSource podcastsItem;
    /** 为 true 时点击统计类型为 view_more，否则为 title_header */
    public final boolean showViewMore;
    public HeaderItem headerItem;
    /** 收藏的 webapp */
    private LibrarySources.WebappsSource webappsItem;

    /**
     * @param isConnected 是否联网
     * @param sectionClickListener 分组点击监听器
     * @param viewTrackerListener 页面监听器
     * @param cardActionListener 卡片点击监听器
     * @param cardRippleViewTracker 卡片 ripple 的观察跟踪器
     * @param fragment 所在页面
     * @param sizeProvider 尺寸提供者
     * @param showViewMore 是否展示更多
     * @param session 当前 session
     * @param trackingEvent 追踪事件
     * @param userProvider 用户提供者
     * @param titleCardListener 标题栏点击监听器
     * @param headerTitle 标题名字
     * @param cardViewTracker 条目视图跟踪器
     */
    public LibraryAdapter(final boolean isConnected,
                          BaseViewHolder.Listener sectionClickListener,
                          PageListener viewTrackerListener,
                          ContentActionDispatcher cardActionListener,
                          ViewTracker cardRippleViewTracker,
                          Fragment fragment,
                          ValueProvider<Integer> sizeProvider,
                          boolean showViewMore,
                          final Session session,
                          EventBuilder trackingEvent,
                          @NonNull Accounts.UserProvider userProvider,
                          @NonNull SuggestionSource titleCardListener,
                          @NonNull String headerTitle,
                          ItemViewTracker cardViewTracker) {

        setState(4);
        this.showViewMore = showViewMore;
        this.trackingEvent = trackingEvent;
        this.userProvider = userProvider;
        this.viewTracker = cardViewTracker;

        // 获取当前用户优惠
        AvailableOffer availableOffer = (AvailableOffer) ListUtils.get(AnalyticsContext.getInstance().getUser().offers, 0);
        // Used below to load the recently played icon, so the fragment must already be attached to
        // an activity.
        context = fragment.getActivity();

        // Section binders get this wrapper so that each click is both forwarded and logged.
        SectionClickTracker mSectionClickListener = new SectionClickTracker(sectionClickListener);

        registerDelegate(2131755217, new SearchSuggestionBinder(titleCardListener, cardRippleViewTracker, true));
        registerDelegate(2131755175, new LoadingBinder(sizeProvider));
        SingleLayoutBinder dividerBinder = new DividerBinder();
        dividerBinder.selectedPosition = sizeProvider;
        registerDelegate(2131755181, dividerBinder);
        SingleLayoutBinder errorBinder = new SearchResultBinder(viewTrackerListener, this);
        errorBinder.selectedPosition = sizeProvider;
        registerDelegate(2131755167, errorBinder);
        registerDelegate(2131755249, new LibrarySectionBinder(mSectionClickListener, true));
        registerDelegate(2131755248, new LibrarySectionBinder(mSectionClickListener, false));
        registerDelegate(2131755247, new LibrarySectionBinder(mSectionClickListener, false));
        registerDelegate(2131755174, new StringLabelBinder());
        registerDelegate(2131755177, new MediaFragmentBinder(fragment, cardActionListener, cardRippleViewTracker, true));

        items = new ArrayList<>();
        // Every resource icon below gets 1 when showViewMore is set and 0 otherwise.
        int light = showViewMore ? 1 : 0;
        // Example: when connected, with an offer and with podcasts on, the tracked positions are
        // recently played 0, offer 1, synchronized 2, loved tracks 3, playlists 4, albums 5,
        // artists 6, mixes 7, podcasts 8 and webapps 9. Offline and without podcasts they are
        // recently played 0, playlists 1, albums 2, artists 3 and mixes 4.
        eventCount = 0;

        /*第一次显示最近播放的内容*/
        recentlyPlayedItem = new RecentlyPlayedSource("recently_played");
        Drawable drawable = ContextCompat.getDrawable(context, 2130838379);
        // The row added to the list is the icon-wrapped item, so both the wrapper and the source
        // are tracked below, each with the same source name and position.
        SourceItem recentlyPlayedSection = recentlyPlayedItem.withIcon(new SourceIcon.DrawableIcon(drawable));
        items.add(recentlyPlayedSection);
        /*保存相关数据*/
        int position = eventCount++;
        trackSection("recently_played", position, recentlyPlayedSection, recentlyPlayedItem);
        /*如果已经登录了则显示优惠*/
        if (isConnected && availableOffer != null) {
            // Reached only when connected and the user's first offer is non-null; the offer row is
            // added without an icon and tracked under "unknown".
            offerItem = new LibrarySources.OfferSource(availableOffer);
            items.add(offerItem);
            int off = eventCount++;
            trackSection("unknown", off, offerItem);
        }

        // The title header sits after the offer row and takes no tracking position.
        headerItem = HeaderItem.of(new SubtitleSource(headerTitle));
        ((List) items).add(headerItem);


        /*显示同步歌曲和喜爱的歌曲*/
        if (isConnected) {
            synchronizedItem = new LibrarySources.SynchronizedSource();
            lovedTracksItem = new LibrarySources.LovedTracksSource();
            SourceItem sync = synchronizedItem.withIcon(new SourceIcon.ResourceIcon(light));
            SourceItem lovTracks = lovedTracksItem.withIcon(new SourceIcon.ResourceIcon(light));
            items.add(sync);
            items.add(lovTracks);
            // Both rows are added before tracking, and the synchronized row takes the lower
            // position.
            int firstPosition = eventCount++;
            trackSection("synchronized", firstPosition, sync, synchronizedItem);
            int secondPosition = eventCount++;
            trackSection("loved_tracks", secondPosition, lovTracks, lovedTracksItem);
        }

        // Playlists, albums, artists and mixes are added whatever the connection or session flags.
        playlistsItem = new LibrarySources.PlaylistsSource();
        SourceItem playlists = playlistsItem.withIcon(new SourceIcon.ResourceIcon(light));
        items.add(playlists);

        int playlistPosition = eventCount++;
        trackSection("favorite_playlists", playlistPosition, playlists, playlistsItem);

        albumsItem = new LibrarySources.AlbumsSource();
        SourceItem albums = albumsItem.withIcon(new SourceIcon.ResourceIcon(light));
        items.add(albums);

        /*收藏的专辑*/
        int albumsPosition = eventCount++;
        trackSection("favorite_albums", albumsPosition, albums, albumsItem);

        artistsItem = new LibrarySources.ArtistsSource();
        SourceItem artists = artistsItem.withIcon(new SourceIcon.ResourceIcon(light));
        items.add(artists);

        /*显示收藏的艺术家*/
        int artistsPosition = eventCount++;
        trackSection("favorite_artists", artistsPosition, artists, artistsItem);

        mixesItem = new LibrarySources.MixesSource();
        SourceItem mixes = mixesItem.withIcon(new SourceIcon.ResourceIcon(light));
        items.add(mixes);

        /*显示收藏的 mix*/
        int mixesPosition = eventCount++;
        trackSection("favorite_mixes", mixesPosition, mixes, mixesItem);

        // Podcasts depend on the session user's flag, not on connectivity.
        if (session.user.podcastsEnabled) {
            podcastsItem = new LibrarySources.PodcastsSource();
            SourceItem podcast = podcastsItem.withIcon(new SourceIcon.ResourceIcon(light));
            items.add(podcast);
            int position1 = eventCount++;
            trackSection("favorite_podcasts", position1, podcast, podcastsItem);
        }

        /*登录了可以显示这个*/
        if (isConnected) {
            webappsItem = new LibrarySources.WebappsSource();
            SourceItem webapps = webappsItem.withIcon(new SourceIcon.ResourceIcon(light));
            items.add(webapps);

            int position1 = eventCount++;
            trackSection("favorite_webapps", position1, webapps, webappsItem);
        }

        // toArray makes a new array once here, so later changes to items do not reach sections.
        sections = ItemSections.of(items.toArray(new ItemSource2[items.size()]));
        // The source block gets a spacer before it and margin and divider items after it.
        addSections(
                new SpacerItem(),
                sections,
                new MarginItem(),
                new DividerItem()
        );
    }

    /** 记录各条目对应的统计来源
     *
     * @param id 来源名
     * @param position 位置
     * @param items 需要记录的项目
     */
    private void trackSection(String id, int position, ItemSource2... items) {
        // Each item gets its own copy of the template with the same position, source and session
        // id, and the built string is stored under that item; passing an item again overwrites its
        // earlier entry.
        for (ItemSource2 item : items) {
            EventBuilder event = trackingEvent.copy();
            event.position = position;
            event.source = id;
            // The session id is read when trackSection runs, which is during construction.
            event.sessionId = userProvider.session.getId();
            String uid = event.build();
            sourceNames.put(item, uid);
        }
    }

    @Override
    public final void bindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        // Row 0 is not reported to the view tracker; every later row is reported each time it
        // binds.
        if (viewTracker != null && position - 1 >= 0) {
            viewTracker.track(holder.itemView);
        }
        super.bindViewHolder(holder, position, payloads);
    }

    @Override
    public final void onBindViewHolder(BaseRecyclerAdapter.ViewHolder holder, int position, List payloads) {
        bindViewHolder((ViewHolder) holder, position, payloads);
    }

    /**
     * Returns "unknown" for any row that has no stored string, such as the title header.
     */
    public final String sourceFor(int position) {
        ItemSource2 item = sections.itemAt(position);
        String value = sourceNames.get(item);
        return value != null ? value : "unknown";
    }

    /** 跟踪点击 */
    final class SectionClickTracker implements BaseViewHolder.Listener {

        private final BaseViewHolder.Listener sectionClickListener;

        public SectionClickTracker(BaseViewHolder.Listener sectionClickListener) {
            this.sectionClickListener = sectionClickListener;
        }

        /**
         * Wraps the section listener: each click is forwarded first and then logged from a copy of
         * trackingEvent.
         */
        @Override
        public final void onItemClick(int position) {
            // Forwarding happens before the switch, so the outer listener runs even for clicks
            // that log nothing.
            sectionClickListener.onItemClick(position);

            EventBuilder sectionEvent = trackingEvent.copy();
            // index is always -1 for these click events.
            sectionEvent.index = -1;

            // The switch keys on the click position the binder passes in, while the logged
            // position is the row's place in sections from positionOf; a click at 2, for example,
            // logs favorite_playlists with the playlists row's position.
            switch (position) {
                case 0: {
                    int realPosition = sections.positionOf(synchronizedItem);
                    sectionEvent.position = realPosition;
                    sectionEvent.source = "synchronized";
                    break;
                }
                case 1: {
                    int realPosition = sections.positionOf(lovedTracksItem);
                    sectionEvent.position = realPosition;
                    sectionEvent.source = "loved_tracks";
                    break;
                }
                case 2: {
                    int realPosition = sections.positionOf(playlistsItem);
                    sectionEvent.position = realPosition;
                    sectionEvent.source = "favorite_playlists";
                    break;
                }
                case 3: {
                    int realPosition = sections.positionOf(albumsItem);
                    sectionEvent.position = realPosition;
                    sectionEvent.source = "favorite_albums";
                    break;
                }
                case 4: {
                    int realPosition = sections.positionOf(artistsItem);
                    sectionEvent.position = realPosition;
                    sectionEvent.source = "favorite_artists";
                    break;
                }
                case 5: {
                    int realPosition = sections.positionOf(mixesItem);
                    sectionEvent.position = realPosition;
                    sectionEvent.source = "favorite_mixes";
                    break;
                }
                case 6: {
                    int realPosition = sections.positionOf(podcastsItem);
                    sectionEvent.position = realPosition;
                    sectionEvent.source = "favorite_podcasts";
                    break;
                }
                // Clicks at these positions return without logging.
                case 7:
                case 8:
                case 10:
                case 12:
                    return;
                case 9: {
                    int realPosition = sections.positionOf(webappsItem);
                    sectionEvent.position = realPosition;
                    sectionEvent.source = "favorite_webapps";
                    break;
                }
                case 11: {
                    int realPosition = sections.positionOf(subscribeItem);
                    sectionEvent.position = realPosition;
                    sectionEvent.source = "subscribe";
                    break;
                }
                // Any other position is logged with the position and source left as copied from
                // trackingEvent.
                default:
            }

            // type follows showViewMore, view_more when it is set and title_header otherwise, and
            // extra is cleared before the event is built.
            String type = showViewMore ? "view_more" : "title_header";
            sectionEvent.type = type;
            sectionEvent.extra = null;
            Accounts.UserProvider userProvider = LibraryAdapter.this.userProvider;
            Analytics.logEvent(sectionEvent.build());
        }
    }

}
