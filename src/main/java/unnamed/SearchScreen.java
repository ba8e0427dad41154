/*
 * Runs the search page as a flat list of typed rows rebuilt from shared state: the current query,
 * the results by kind, a count of answers and the last failure. search() resets that state, then
 * either fills the albums and playlists from the device's downloads when offline or asks the
 * repository once per kind. The repository's callbacks go through answer() and fail(), which store
 * results by kind index, count the reply and call show(). show() turns the state into rows and a
 * parallel list of link paths, which taps resolve by row id or by rebuilding an item's path.
 * Answers are heard only between onStart and onStop, while the screen is registered with the
 * repository.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.SearchRecentSuggestions;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The search page's screen, in the search page's list ({@link SearchFragment}): the search box,
 * then for a query what the server found by kind (tracks, artists, albums, playlists, shows), with
 * the state row while it searches, when it finds nothing and when it fails; with no query, the
 * user's recent searches; offline, the albums and playlists kept on the device that the query
 * finds. A tapped result opens its page, or plays the track.
 */
public final class SearchScreen extends BaseRefreshScreen implements SearchListener, SearchResultListener,
        SearchHistoryHandler, LinkFactory, AlbumFactory, PlaylistFactory {
    /**
     * Row view types; each is registered with its binder in the Adapter constructor, and show()
     * tags every row with one.
     */
    private static final int ROW_STATE = 1;
    private static final int ROW_TITLE = 2;
    private static final int ROW_RESULT = 3;
    private static final int ROW_HISTORY = 4;
    private static final int ROW_ALBUM = 5;
    private static final int ROW_PLAYLIST = 6;
    /** The kinds that are searched, each a search of the repository. */
    private static final int KINDS = 5;

    /**
     * The repository calls this screen's result and error methods only while it is registered,
     * from onStart to onStop.
     */
    private final ChannelRepository repository = AnalyticsContext.get().channelRepository;
    private final SearchBoxController searchBox = new SearchBoxController();
    private final Adapter adapter = new Adapter();
    /** The results of the current query, by kind, in the order they show. */
    private final Object[] found = new Object[KINDS];
    /** The links of the result rows, by row id. */
    private final List<String> links = new ArrayList<>();
    /**
     * The text as typed, not normalized; comparisons go through SearchOptions.fromQuery so that
     * spacing differences don't count.
     */
    @NonNull
    private String query = "";
    /**
     * Replies heard for the current query, results and failures alike; show() shows progress until
     * this reaches KINDS.
     */
    private int answers;
    /**
     * Kept until the next search resets it; it is shown in the state row once all kinds have
     * answered and nothing is listed.
     */
    private Content failure;

    public SearchScreen(@NonNull ToolbarHost host) {
        super(host);
        // The box's back and text-change events reach this screen through its SearchListener
        // methods.
        searchBox.listener = this;
    }

    @Override
    public void attachTo(SearchFragment searchFragment) {
        searchFragment.bindState(new ListenerOnlyConfig(adapter, this, searchBox));
        searchBox.container.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStart() {
        // Registered before any search starts below, so that the answers of that search reach
        // answer() and fail().
        repository.addListener(this);
        String asked = activity.getIntent().getStringExtra("query");
        if (asked != null) {
            // The link's query is searched once, and kept among the recent searches.
            activity.getIntent().removeExtra("query");
            save(asked);
            // The query is not searched here directly; only the box's text is set.
            searchBox.searchInput.setText(asked);
        } else {
            // On a first start the query is empty, so this shows the recent searches; later starts
            // run the kept query again.
            search(query);
        }
    }

    @Override
    public void onStop() {
        repository.removeListener(this);
    }

    @Override
    protected void loadContent(boolean refresh) {
        // A pull to refresh reruns the current query; the spinner stops at once, since the answers
        // arrive later through the listener methods.
        search(query);
        stopRefreshing();
    }

    @Override
    public void onBack() {
        activity.finish();
    }

    @Override
    public void onQueryChanged(String text) {
        search(text);
    }

    @Override
    public void onHistoryItemClick(String text) {
        save(text);
        searchBox.searchInput.setText(text);
    }

    /** Searches every kind for the query; an empty query shows the recent searches instead. */
    private void search(@NonNull String text) {
        // All per-query state is reset before anything is asked, so no result or failure of an
        // earlier query is carried into the new rows.
        query = text;
        answers = 0;
        failure = null;
        for (int i = 0; i < KINDS; i++) {
            found[i] = null;
        }
        // The normalized form is what gets searched: "  abba   gold " becomes "abba gold", and a
        // query of spaces only becomes empty and searches nothing.
        SearchOptions options = SearchOptions.fromQuery(text);
        if (!TextUtils.isEmpty(options.query) && AppSettings.getInstance().offlineManager.isOffline()) {
            // Offline, the albums and playlists kept on the device are found, by the local index;
            // without any, the state row tells that the server can't be asked.
            Downloads.Manager kept = new Downloads().getManager();
            // Indices 2 and 3 are the albums and playlists kinds, matching the order of the titles
            // in show().
            found[2] = kept.find(options.query, Downloads.Manager.ALBUMS);
            found[3] = kept.find(options.query, Downloads.Manager.PLAYLISTS);
            failure = new NoNetworkError(null);
            // Marking every kind as answered makes show() list what was found on the device or,
            // with nothing, the no-network state instead of progress.
            answers = KINDS;
        } else if (!TextUtils.isEmpty(options.query)) {
            // One request per kind; each reply comes back through a result or error method of this
            // screen.
            repository.searchTracks(options);
            repository.searchArtists(options);
            repository.searchAlbums(options);
            repository.searchPlaylists(options);
            repository.searchTalkshows(options);
        }
        // Runs at once, so the page shows progress, or the recent searches for an empty query,
        // before any answer arrives.
        show();
    }

    /** Whether the answer is for the query the page shows now; else it came too late. */
    private boolean current(@NonNull SearchOptions options) {
        // "abba " and "abba" count as the same query here; an answer for any other text is dropped
        // without counting.
        return options.query.equals(SearchOptions.fromQuery(query).query);
    }

    private void answer(@NonNull SearchOptions options, int kind, List<?> items) {
        if (current(options)) {
            // The kind index is the position in found and in show()'s titles: 0 tracks, 1 artists,
            // 2 albums, 3 playlists, 4 shows.
            found[kind] = items;
            answers++;
            show();
        }
    }

    private void fail(Content content) {
        // A failure counts only while a non-empty query is shown; with the recent searches
        // showing, it is ignored.
        if (!TextUtils.isEmpty(SearchOptions.fromQuery(query).query)) {
            failure = content;
            answers++;
            show();
        }
    }

    @Override
    public void onTrackResults(@NonNull SearchOptions settings, List<Track> tracks) {
        answer(settings, 0, tracks);
    }

    @Override
    public void onArtistResults(@NonNull SearchOptions settings, List<ArtistModel> artists) {
        answer(settings, 1, artists);
    }

    @Override
    public void onAlbumResults(@NonNull SearchOptions settings, List<AlbumModel> albums) {
        answer(settings, 2, albums);
    }

    @Override
    public void onPlaylistResults(@NonNull SearchOptions settings, List<Playlist> playlists) {
        answer(settings, 3, playlists);
    }

    @Override
    public void onEpisodeResults(@NonNull SearchOptions settings, List<Episode> episodes) {
        answer(settings, 4, episodes);
    }

    @Override
    public void onArtistError(Content content) {
        fail(content);
    }

    @Override
    public void onAlbumError(Content content) {
        fail(content);
    }

    @Override
    public void onPlaylistError(Content content) {
        fail(content);
    }

    @Override
    public void onSearchError(Content content) {
        fail(content);
    }

    /** Opens the result of the row, or plays its track. */
    @Override
    public void onLinkClicked(int id) {
        // id is the row's index in links, given when show() built its row; the stored path, such
        // as /track/42, is handed to a new URL handler and run.
        UrlHandler.Factory.createHandler(activity).handleUrl(links.get(id)).execute();
    }

    @Override
    public void onItemClick(@NonNull View view, @NonNull AlbumModel album) {
        // Album rows carry no id, so the item's path is rebuilt and looked up in links; the first
        // equal path is taken.
        onLinkClicked(links.indexOf(link(album)));
    }

    @Override
    public boolean onItemLongClick(@NonNull View view, @NonNull AlbumModel album) {
        return false;
    }

    @Override
    public void open(@NonNull Playlist playlist) {
        onLinkClicked(links.indexOf(link(playlist)));
    }

    /** Builds the rows of what the page knows now. */
    private void show() {
        // Rows and links are rebuilt from scratch on every change, so each index in links stays in
        // step with the rows built below.
        adapter.clear();
        links.clear();
        if (TextUtils.isEmpty(SearchOptions.fromQuery(query).query)) {
            List<String> recent = recentSearches(activity);
            if (!recent.isEmpty()) {
                // The title row is added only when there is at least one recent search.
                adapter.add(ROW_TITLE, Strings.get("title.search.recent"));
            }
            for (String text : recent) {
                adapter.add(ROW_HISTORY, new SearchHistoryItem(text));
            }
        } else {
            // Parallel arrays indexed by kind; their order must match the indices used in answer()
            // and in the offline branch of search().
            String[] titles = {"title.tracks", "title.artists", "title.albums", "title.playlists", "title.talk.show"};
            int[] icons = {LinkIcons.LINK, LinkIcons.ARTISTS, LinkIcons.ALBUMS, LinkIcons.PLAYLISTS, LinkIcons.LINK};
            for (int kind = 0; kind < KINDS; kind++) {
                List<?> items = (List<?>) found[kind];
                if (items == null || items.isEmpty()) {
                    continue;
                }
                adapter.add(ROW_TITLE, Strings.get(titles[kind]));
                for (Object item : items) {
                    // Albums and playlists get their own rows; tracks, artists and shows become
                    // link rows whose id is links.size() before the add, the index their path gets
                    // just below.
                    if (item instanceof AlbumModel) {
                        adapter.add(ROW_ALBUM, item);
                    } else if (item instanceof Playlist) {
                        adapter.add(ROW_PLAYLIST, item);
                    } else {
                        adapter.add(ROW_RESULT, new LinkModel(links.size(), icons[kind], title(item), 0, true, subtitle(item)));
                    }
                    // Each listed item adds one path in row order, album and playlist rows
                    // included, so indexOf in the tap handlers can find them.
                    links.add(link(item));
                }
            }
            if (links.isEmpty()) {
                // While kinds are still searched the row shows progress; then no results or the
                // failure.
                ConnectionState online = new ConnectionState();
                online.setValue(true);
                // With 3 of 5 answers in, the row shows progress; with all 5 and no failure, an
                // empty result with the online state; with a failure, that failure and no
                // connection state.
                adapter.add(ROW_STATE, answers < KINDS ? new SearchStateViewHolder.SearchState(true, null, null)
                        : new SearchStateViewHolder.SearchState(false, failure, failure == null ? online : null));
            }
        }
        adapter.notifyDataSetChanged();
    }

    private static CharSequence title(Object item) {
        if (item instanceof Track) {
            return ((Track) item).getTitle();
        } else if (item instanceof ArtistModel) {
            return ((ArtistModel) item).getName();
        }
        // Anything not a track or an artist is cast to an Episode; show() passes only items that
        // are neither albums nor playlists.
        return ((Episode) item).title;
    }

    private static CharSequence subtitle(Object item) {
        // Only tracks get a second line, such as "artist - album"; other link rows have none.
        return item instanceof Track ? ((Track) item).getArtistName() + " - " + ((Track) item).getAlbumTitle() : null;
    }

    private static String link(Object item) {
        if (item instanceof Track) {
            return "/track/" + ((Track) item).getId();
        } else if (item instanceof ArtistModel) {
            return "/artist/" + ((ArtistModel) item).getId();
        } else if (item instanceof AlbumModel) {
            return "/album/" + ((AlbumModel) item).getId();
        } else if (item instanceof Playlist) {
            return "/playlist/" + ((Playlist) item).getId();
        }
        // As in title(), any item of another type is cast to an Episode.
        return "/show/" + ((Episode) item).id;
    }

    /** Keeps the query among the recent searches ({@link SearchSuggestionsProvider}). */
    private void save(String text) {
        // Empty text is not saved, so the recent list holds no blank row.
        if (!TextUtils.isEmpty(text)) {
            new SearchRecentSuggestions(activity, SearchSuggestionsProvider.AUTHORITY,
                    SearchSuggestionsProvider.DATABASE_MODE_QUERIES).saveRecentQuery(text, null);
        }
    }

    /** The recent searches, newest first. */
    private static List<String> recentSearches(Context context) {
        List<String> recent = new ArrayList<>();
        // Reads the suggestions provider's table, newest date first; a null cursor gives an empty
        // list, and then no title row shows.
        Cursor cursor = context.getContentResolver().query(Uri.parse("content://" + SearchSuggestionsProvider.AUTHORITY + "/suggestions"),
                new String[]{"query"}, null, null, "date DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                recent.add(cursor.getString(0));
            }
            cursor.close();
        }
        return recent;
    }

    /** The page's rows: each its view type and its item. */
    private final class Adapter extends BaseArtistAdapter {
        /**
         * Two parallel lists: types holds each row's view type and rows its item; add() and
         * clear() keep them the same length.
         */
        private final List<Integer> types = new ArrayList<>();
        private final List<Object> rows = new ArrayList<>();

        Adapter() {
            registerDelegate(ROW_STATE, new SearchStateBinder(SearchScreen.this));
            registerDelegate(ROW_TITLE, new TextLabelBinder());
            registerDelegate(ROW_RESULT, new LinkBinder(SearchScreen.this, false));
            registerDelegate(ROW_ALBUM, new CoverItemBinder(SearchScreen.this, AlbumCoverView.SHOW_ARTIST));
            // Playlist rows need nothing done when they come into view, so this listener is empty.
            registerDelegate(ROW_PLAYLIST, new PlaylistItemBinder(SearchScreen.this, new ItemRowListener<Playlist>() {
                @Override
                public void onItemShown(@NonNull Playlist playlist) {
                }
            }));
            registerDelegate(ROW_HISTORY, new ItemBinder<SearchHistoryItem>() {
                @Override
                public unnamed.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
                    ListItemSearchHistoryBinding binding = ListItemSearchHistoryBinding.bind(
                            inflater.inflate(R.layout.list_item_search_history, parent, false), null);
                    // Taps on a history row go to onHistoryItemClick, which saves the text and
                    // puts it in the box.
                    binding.setHandler(SearchScreen.this);
                    return new HistoryViewHolder(binding);
                }

                @Override
                public void bindViewHolder(SearchHistoryItem item, unnamed.ViewHolder holder, List<Object> payloads) {
                    ((HistoryViewHolder) holder).binding.setItem(item);
                    ((HistoryViewHolder) holder).binding.executePendingBindings();
                }
            });
            // One section covers the whole page; its count, view types and items come from the two
            // lists, which show() fills before notifyDataSetChanged.
            addSections(new Section() {
                @Override
                public int getRowCount(@NonNull BaseArtistAdapter adapter, int state) {
                    return rows.size();
                }

                @Override
                public int getViewType(int row) {
                    return types.get(row);
                }

                @NonNull
                @Override
                public Object getRow(int row) {
                    return rows.get(row);
                }
            });
        }

        void clear() {
            types.clear();
            rows.clear();
        }

        void add(int type, Object row) {
            types.add(type);
            rows.add(row);
        }
    }

    /** A row of a recent search, bound by its layout's binding. */
    private static final class HistoryViewHolder extends ItemBinderAdapter.ViewHolder {
        final ListItemSearchHistoryBinding binding;

        HistoryViewHolder(ListItemSearchHistoryBinding binding) {
            super(((ViewDataBinding) binding).root);
            this.binding = binding;
        }
    }
}
