package unnamed;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.deezer.feature.home.TabBarActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The home tab's page: the server's home page (page.get), its sections shown by the content
 * adapter in a list of sections; a generated page (new releases, charts, channels...) is another
 * page of the server shown the same way. A section is a carousel of cards, or its title over rows; the
 * content dispatcher opens a tapped item (an album, a playlist, an artist, a show through the
 * content loader, others by their link), and a row's play button plays it. A section laid out as a
 * list shows its albums, playlists, artists and episodes in the rows of their binders: a tap opens
 * the album, playlist or artist as the dispatcher does, and plays the episode. A pull, or the
 * error row's button, loads the page again.
 */
public final class HomePage extends BaseFragment2 implements TabBarActivity.TitleProvider,
        SwipeRefreshLayout.OnRefreshListener, PageListener, AlbumFactory, ArtistFactory, PlaylistFactory,
        ItemRowListener<Object> {
    /** The page of the server that this one shows. */
    static final String PAGE = "home";

    /** The page of the server that this one shows (a generated page: new releases, charts...). */
    @NonNull
    private final String page;
    @NonNull
    private final CharSequence title;

    private SectionListFragment list;
    /** Plays the page's items, and opens them; it runs while the page is started. */
    @Nullable
    private ContentLoader loader;
    @Nullable
    private ContentAdapter adapter;
    /** Opens and plays the page's items. */
    private ContentActionHandler handler;
    @Nullable
    private Subscription loading;
    /** The section that a link asked for, until the page shows it. */
    @Nullable
    private String group;
    /** The home page keeps no statistics of the items it opened. */
    private final ActionStore opened = new ActionStore() {
        @Override
        public void record(ContentItem item) {
        }
    };

    public HomePage() {
        this(PAGE, Strings.get("tab.home"));
    }

    public HomePage(@NonNull String page, @NonNull CharSequence title) {
        this.page = page;
        this.title = title;
    }

    @Override
    public ComponentInjector getInjector() {
        list = new SectionListFragment();
        return list;
    }

    @Override
    public Fragment getFragment() {
        return list;
    }

    @Override
    public void setFragment(Fragment fragment) {
        if (adapter == null) {
            loader = ContentFragment.loaderOf(activity);
            handler = new ContentActionHandler(opened, loader, getTitle());
            adapter = new ContentAdapter(opened, handler, this, list, NOTHING_PLAYS,
                    Strings.get("MS-global-navigationfailed"), StateHolder.of(0),
                    new ImageConfig(fragment.getResources().getDimensionPixelSize(R.dimen.home_picture_size)));
            adapter.registerDelegate(R.id.list_row_album, new PlayerItemBinder(this, this));
            adapter.registerDelegate(R.id.list_row_playlist, new PlaylistItemBinder(this, this));
            adapter.registerDelegate(R.id.list_row_artist_card, new ArtistBinder(this, this));
            adapter.registerDelegate(R.id.list_row_episode_item, new AlbumHeaderBinder(AnalyticsContext.get().episodeFactory, this));
            adapter.setItems(Collections.<ContentItem>singletonList(row(R.id.list_row_loading, "")));
            load();
        }
        list.setConfig(new SectionConfig<>(adapter, null, this));
    }

    /** Asks the server for the page; its sections replace what the list shows. */
    private void load() {
        Subscriptions.b(loading);
        loading = ServerCall.read("page.get", "page", page).subscribe(new Callback2<JSONObject>() {
            @Override
            public void accept(JSONObject results) {
                show(sections(results.optJSONArray("data")));
            }
        }, new Callback2<Throwable>() {
            @Override
            public void accept(Throwable error) {
                show(Collections.<ContentItem>singletonList(row(R.id.list_row_error, "")));
            }
        });
    }

    private void show(List<ContentItem> items) {
        if (list.swipeRefresh != null) {
            list.swipeRefresh.setRefreshing(false);
        }
        if (adapter != null) {
            adapter.setItems(items);
            scrollToGroup();
        }
    }

    /**
     * A link may name a section of the page (its group), which the page shows at the top once it
     * has it.
     */
    @Override
    public boolean handleIntent(@NonNull Intent intent) {
        group = intent.getStringExtra(ScrollToGroupDeepLink.EXTRA_GROUP);
        scrollToGroup();
        return true;
    }

    private void scrollToGroup() {
        for (int i = 0; group != null && adapter != null && i < adapter.getItemCount(); i++) {
            if (group.equals(((GroupedItem) adapter.getItem(i)).content.groupKey)) {
                ((LinearLayoutManager) list.getRecyclerView().getLayoutManager()).scrollToPositionWithOffset(i, 0);
                group = null;
            }
        }
    }

    /**
     * The rows of the sections: a carousel holds its cards; rows come under their section's title,
     * a list's in the rows of their binders.
     */
    @NonNull
    static List<ContentItem> sections(@Nullable JSONArray data) {
        List<ContentItem> rows = new ArrayList<>();
        for (int i = 0; data != null && i < data.length(); i++) {
            JSONObject section = data.optJSONObject(i);
            GroupedItem.Group group = new GroupedItem.Group(section.optString("ID"));
            List<GroupedItem> items = new ArrayList<>();
            JSONArray entries = section.optJSONArray("ITEMS");
            boolean carousel = "carousel".equals(section.optString("LAYOUT"));
            boolean list = "list".equals(section.optString("LAYOUT"));
            for (int j = 0; entries != null && j < entries.length(); j++) {
                JSONObject entry = entries.optJSONObject(j);
                int listRow = list ? listRowOf(entry.optString("TYPE")) : 0;
                Object content = listRow == R.id.list_row_episode_item ? episode(entry) : content(entry);
                GroupedItem item = new GroupedItem(group, carousel ? R.id.view_type_card_simple : listRow != 0 ? listRow
                        : content != null ? R.id.view_type_card_list_item_play : R.id.view_type_card_list_item,
                        kindOf(entry.optString("TYPE")), entry.optString("TITLE"), entry.optString("SUBTITLE"), null,
                        content == null ? entry.optString("TARGET") : null, content);
                item.loaded = false;
                items.add(item);
            }
            if (carousel) {
                GroupedItem cards = new GroupedItem(group, R.id.view_type_card_carousel, ContentKind.CHANNEL,
                        section.optString("TITLE"), null, null, null, null);
                cards.children = items;
                rows.add(cards);
            } else {
                rows.add(new GroupedItem(group, R.id.view_type_card_static, ContentKind.CHANNEL, section.optString("TITLE"),
                        null, null, null, null));
                rows.addAll(items);
            }
        }
        return rows;
    }

    /** The kind of an item, as the content dispatcher opens it. */
    private static ContentKind kindOf(String type) {
        switch (type) {
            case "album":
                return ContentKind.ALBUM_MODEL;
            case "playlist":
                return ContentKind.PLAYLIST;
            case "podcast":
                return ContentKind.EPISODE;
            case "artist":
                return ContentKind.ALBUM;
            default:
                return ContentKind.MIX;
        }
    }

    /** The binder's row of a list's item of the type; 0 for an item that a list shows as any row. */
    private static int listRowOf(String type) {
        switch (type) {
            case "album":
                return R.id.list_row_album;
            case "playlist":
                return R.id.list_row_playlist;
            case "artist":
                return R.id.list_row_artist_card;
            case "episode":
                return R.id.list_row_episode_item;
            default:
                return 0;
        }
    }

    /** A list's episode: its title and its show's. */
    @NonNull
    private static Episode episode(JSONObject entry) {
        Episode episode = EpisodeFactory.create(entry.optString("ID"));
        episode.title = entry.optString("TITLE");
        episode.subtitle = entry.optString("SUBTITLE");
        return episode;
    }

    /**
     * The content of an item that the content loader opens and plays, known by its id (and title);
     * null for an item that opens by its link.
     */
    @Nullable
    private static Object content(JSONObject entry) {
        String id = entry.optString("ID");
        String title = entry.optString("TITLE");
        switch (entry.optString("TYPE")) {
            case "album":
                AlbumModel album = new AlbumModel();
                album.id = id;
                album.title = title;
                album.artistName = entry.optString("SUBTITLE");
                return album;
            case "playlist":
                Playlist playlist = new Playlist();
                playlist.id = id;
                playlist.setTitle(title);
                playlist.trackCount = entry.optInt("NB_TRACKS");
                return playlist;
            case "podcast":
                Episode show = EpisodeFactory.create(id);
                show.title = title;
                return show;
            case "artist":
                ArtistModel artist = new ArtistModel();
                artist.id = id;
                artist.name = title;
                return artist;
            default:
                return null;
        }
    }

    private static GroupedItem row(int layoutId, CharSequence title) {
        return new GroupedItem(new GroupedItem.Group(null), layoutId, ContentKind.CHANNEL, title, null, null, null, null);
    }

    /** The pull on the list. */
    @Override
    public void onRefresh() {
        load();
    }

    /** The error row's button. */
    @Override
    public void perform(int action) {
        load();
    }

    /** A list's album opens, as a tapped card's does. */
    @Override
    public void onItemClick(@NonNull View view, @NonNull AlbumModel album) {
        handler.handleRadio(album, false);
    }

    @Override
    public boolean onItemLongClick(@NonNull View view, @NonNull AlbumModel album) {
        return false;
    }

    @Override
    public void onArtistClick(@NonNull View row, @NonNull ArtistModel artist, int variant) {
        handler.handleAlbum(artist, false);
    }

    @Override
    public void open(@NonNull Playlist playlist) {
        handler.handlePlaylist(playlist, false);
    }

    /** The page keeps no statistics of the rows it showed. */
    @Override
    public void onItemShown(@NonNull Object item) {
    }

    @Override
    public void onStart() {
        super.onStart();
        if (loader != null) {
            loader.start();
        }
    }

    @Override
    public void onStop() {
        if (loader != null) {
            loader.stop();
        }
        super.onStop();
    }

    @Override
    public void onDestroy2() {
        Subscriptions.b(loading);
        super.onDestroy2();
    }

    @Override
    public void refresh() {
    }

    @Override
    public void refreshData() {
    }

    @Override
    public boolean handleBackPressed() {
        return false;
    }

    @Nullable
    @Override
    public PageHeader getToolbar() {
        return new TitleSubtitleItem(title);
    }

    @Nullable
    @Override
    public String getTitle() {
        return "/" + page;
    }

    @Override
    public String getScreenName() {
        return page;
    }

    @Override
    public void setActive(boolean visible) {
    }

    /** Nothing of the page plays in it. */
    private static final IndexedTrackSource NOTHING_PLAYS = new IndexedTrackSource() {
        @Override
        public TrackItem getTrack() {
            return null;
        }

        @Override
        public int getIndex() {
            return -1;
        }
    };
}
