package unnamed;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import com.deezer.feature.home.TabBarActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The home tab's page: the server's home page (page.get), its sections shown by the content
 * adapter in a list of sections. A section is a carousel of cards, or its title over rows; the
 * content dispatcher opens a tapped item (an album, a playlist, an artist, a show through the
 * content loader, others by their link), and a row's play button plays it. A pull, or the error
 * row's button, loads the page again.
 */
public final class HomePage extends BaseFragment2 implements TabBarActivity.TitleProvider,
        SwipeRefreshLayout.OnRefreshListener, PageListener {
    /** The page of the server that this one shows. */
    static final String PAGE = "home";

    private SectionListFragment list;
    /** Plays the page's items, and opens them; it runs while the page is started. */
    @Nullable
    private ContentLoader loader;
    @Nullable
    private ContentAdapter adapter;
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
            adapter = new ContentAdapter(opened, new ContentActionHandler(opened, loader, getTitle()), this, list, NOTHING_PLAYS,
                    Strings.get("MS-global-navigationfailed"), StateHolder.of(0),
                    new ImageConfig(fragment.getResources().getDimensionPixelSize(R.dimen.home_picture_size)));
            adapter.setItems(Collections.<ContentItem>singletonList(row(R.id.list_row_loading, "")));
            load();
        }
        list.setConfig(new SectionConfig<>(adapter, null, this));
    }

    /** Asks the server for the page; its sections replace what the list shows. */
    private void load() {
        Subscriptions.b(loading);
        loading = ServerCall.read("page.get", "page", PAGE).subscribe(new Callback2<JSONObject>() {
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
     * The rows of the sections: a carousel holds its cards; rows come under their section's title.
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
            for (int j = 0; entries != null && j < entries.length(); j++) {
                JSONObject entry = entries.optJSONObject(j);
                Object content = content(entry.optString("TYPE"), entry.optString("ID"), entry.optString("TITLE"));
                GroupedItem item = new GroupedItem(group, carousel ? R.id.view_type_card_simple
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

    /**
     * The content of an item that the content loader opens and plays, known by its id (and title);
     * null for an item that opens by its link.
     */
    @Nullable
    private static Object content(String type, String id, String title) {
        switch (type) {
            case "album":
                AlbumModel album = new AlbumModel();
                album.id = id;
                album.title = title;
                return album;
            case "playlist":
                Playlist playlist = new Playlist();
                playlist.id = id;
                playlist.setTitle(title);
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
        return new TitleSubtitleItem(Strings.get("tab.home"));
    }

    @Nullable
    @Override
    public String getTitle() {
        return "/" + PAGE;
    }

    @Override
    public String getScreenName() {
        return PAGE;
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
