/*
 * Shows a list of genres. Opening one plays it through ContentLoader in search scope and reports
 * the open with its list position. fetch does nothing, while refresh asks
 * listManager.refreshHistory. The adapter is keyed by genre id and is attached, through a
 * ForwardingListener, to an EventDispatcher built from the view context and searchManager.
 */
package unnamed;

import android.support.annotation.NonNull;

import deezer.android.app.DZMidlet;

public final class SearchResultFragment
        extends BaseItemListFragment<Genre, LiveRadioBinder>
        implements SearchItemCallbacks, ContentLoader.ActionDispatcher {

    @NonNull
    private final ContentLoader searchManager;
    private final ImageTransform searchHistory;

    public SearchResultFragment(@NonNull ToolbarHost toolbarHost
            , @NonNull Settings settings, boolean autoLoad) {
        super(toolbarHost, settings, autoLoad);
        // The loader is given this fragment as its ActionDispatcher, whose onDialogRequested runs
        // the dialog behind an online check.
        searchManager = new ContentLoader(toolbarHost.getComponent().contentSource(),
                this, toolbarHost.getComponent(), new UserSettings(),
                activity.getApplicationContext());
        searchHistory = ImageTransforms.create(DZMidlet.instance, false);
    }

    @Override
    public final void onEntrySelected(@NonNull Genre.Entry item) {
        // A selected entry is unwrapped to its genre and takes the same path as a direct result
        // click.
        onSearchResultClicked(item.getGenre());
    }

    public final void onSearchResultClicked(@NonNull Genre item) {
        showSearchResult(item);
    }

    @Override
    protected final void fetch(@NonNull Settings settings) {

    }

    public final void onFilterApplied(
            @NonNull Settings settings, SelectableFilter type) {

    }

    @Override
    protected final void refresh(@NonNull Settings settings, boolean forceRefresh) {
        super.listManager.refreshHistory(settings, forceRefresh);
    }

    @Override
    public final void onDialogRequested(@NonNull GuardedAction dialog) {
        OfflineDialogs.checkOnlineAndRun(activity, dialog);
    }

    public final void showSearchResult(@NonNull Genre item) {
        // The genre is played before the open is reported with its current position.
        searchManager.playGenre(item, PlayScope.SEARCH);
        super.listController.trackOpen(item, indexOfItem(item), false);
    }

    public final void onFilterChanged(@NonNull Settings settings) {

    }

    @Override
    public final void onItemChanged(Content item) {
        showItemPage(item);
    }

    @Override
    protected final KeyedListAdapter<Genre, LiveRadioBinder> createListAdapter() {
        IndexedTrack indexedTrack = new IndexedTrack();
        LiveRadioBinder binder = new LiveRadioBinder(this);
        EventDispatcher dispatcher = EventDispatcher.create(
                getViewContext(), indexedTrack, searchManager);

        KeyedListAdapter listAdapter = new KeyedListAdapter(
                binder, EmptyViewConfig.of("nodata.search", 2130838422)
                , this, new KeyExtractor<String, Genre>() {
            @NonNull
            public final String getKey(@NonNull Genre value) {
                return value.getId();
            }
        });
        // Registering after construction attaches the finished adapter to the dispatcher's events.
        dispatcher.addListener(new ForwardingListener(listAdapter));

        return listAdapter;
    }
}
