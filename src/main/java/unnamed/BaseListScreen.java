/*
 * Base for paged list screens that first load a list of filters, then pages of items for the
 * chosen filter. Filters come back through listSetter into onItemsLoaded, which picks the
 * selection from defaultFilter or the saved preference and then calls loadFirstPage. Pages come
 * back through onPage into the PagedAdapter from createBinder. The flags dataLoaded, loading and
 * pending order the steps. They decide between fetchData for the filters, loadPage(filter, 0) for
 * the first page, and loadPage(filter, shown count) from onPause for more. Subclasses supply the
 * binder, the filter key and both fetch calls.
 */
package unnamed;

import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListScreen<Item, Binder extends ItemBinder<Item>> extends BaseRefreshScreen implements TabbedScreen, RequestOwner, Resumable {

    private static final String TAG;

    /**
     * Repository from the host's data component, started in onStart and stopped in onStop.
     */
    protected final Repository bus;

    static  {
        TAG = BaseListScreen.class.getSimpleName();
    }

    /**
     * Both callbacks are built once in the constructor, and createSubscription wires them into a
     * RequestBinder aimed at this screen.
     */
    protected final RequestBinder.Callback<BaseListScreen, List<Artist>> listSetter;
    protected final RequestBinder.Callback<BaseListScreen, RequestError> stateSetter;
    /**
     * True once a page has been delivered. loadFirstPage skips the first-page request while it is
     * set, and loadData clears it.
     */
    boolean loading;
    String selectedFilter;

    private PagedAdapter<Item, Binder> binder;
    /**
     * Whether the filter list has arrived. While it is false, loadFirstPage calls fetchData
     * instead of loadPage.
     */
    private boolean dataLoaded;
    private final String defaultFilter;
    private Pager<Artist> listAdapter;
    private final List<Artist> items = new ArrayList<>();
    /**
     * True while a next-page request from onPause is outstanding. onPage and loadData clear it.
     */
    private boolean pending;
    private int selectedIndex;


    public BaseListScreen(@NonNull ToolbarHost activity) {
        this(activity, null);
    }

    public BaseListScreen(@NonNull ToolbarHost activity, String defaultFilter) {
        super(activity);
        this.listSetter = new RequestBinder.Callback<BaseListScreen, List<Artist>>() {

            public final void deliver(Object target, Object result) {
                ((BaseListScreen) target).onItemsLoaded((List) result);
            }

        };
        this.stateSetter = new RequestBinder.Callback<BaseListScreen, RequestError>() {

            public final void deliver(Object target, Object result) {
                ((BaseListScreen) target).onError(((RequestError) result).error);
            }

        };

        this.bus = activity.getDataComponent().newRepository();
        this.defaultFilter = defaultFilter;
    }


    protected abstract PagedAdapter<Item, Binder> createBinder();

    protected abstract void fetchData();

    protected abstract String getFilterKey();

    protected abstract void loadPage(String selectedFilter, int i);

    @CallSuper
    public void onStop() {
        this.bus.stop();
    }

    @CallSuper
    public final void onCreate() {
        this.binder = createBinder();
        // The filter adapter wraps the items list itself, so onItemsLoaded refills that list in
        // place and notifies.
        this.listAdapter = new Pager<>(this.items);
    }

    @CallSuper
    public void onStart() {
        this.bus.start();
        // An empty adapter means a full load, and the early return leaves stopping the refresh to
        // the load's own callbacks. Otherwise the content is redrawn only when setState(1) returns
        // false.
        if (CollectionUtils.size(this.binder.items) == 0) {
            loadData(false);
            return;
        } else if (!this.binder.setState(1)) {
            this.binder.notifyDataSetChanged();
        }
        stopRefreshing();
    }

    public final void setSelectedIndex(int selectedIndex) {
        // Reselecting the current index does nothing. Otherwise the index must lie within items,
        // or get throws.
        if (selectedIndex == this.selectedIndex) {
            return;
        }
        this.selectedIndex = selectedIndex;
        this.selectedFilter = this.items.get(this.selectedIndex).getId();

        // The filter id is saved under getFilterKey, so onItemsLoaded restores it later when no
        // defaultFilter is set.
        PreferenceStore2.getInstance().putString(getFilterKey(), this.selectedFilter);
        PreferenceStore2.getInstance().apply();
        if (binder != null) {
            // The old page is cleared and state 4 shown before the reload for the new filter.
            binder.setPage((FeedPage) null);
            binder.setState(4);
        }
        loadData(false);
    }

    public final int getSelectedIndex() {
        return this.selectedIndex;
    }

    public final void onError(Content errorType) {
        // Clearing dataLoaded makes the next loadData fetch the filters again.
        this.dataLoaded = false;
        showError(errorType);
    }

    protected final void onPage(FeedPage<Item> feedPage) {
        // Pages that arrive before onCreate has made the binder are dropped.
        if (this.binder == null) {
            return;
        }
        this.loading = true;
        this.pending = false;
        this.binder.setPage(feedPage);
        stopRefreshing();
    }

    public final void onItemsLoaded(List<Artist> newItems) {
        this.dataLoaded = true;
        this.items.clear();
        this.items.addAll(newItems);
        // With an empty filter list the selection keeps its old value, yet loadFirstPage still
        // runs and may request a page for that old filter.
        if (this.items.size() != 0) {
            if (!TextUtils.isEmpty(this.defaultFilter)) {
                this.selectedFilter = this.defaultFilter;
            } else {
                this.selectedFilter = PreferenceStore2.getInstance().getString(getFilterKey(), null);
            }
            // If the saved id is not in the new list, the first filter is chosen.
            if (this.selectedFilter != null) {
                // For example, with ids [a, b, c], a saved "b" gives index 1, while a saved "z"
                // leaves index 0 and the selection becomes "a".
                this.selectedIndex = 0;
                int size = this.items.size();
                for (int i = 0; i < size; i++) {
                    if (TextUtils.equals(this.selectedFilter, this.items.get(i).getId())) {
                        this.selectedIndex = i;
                        break;
                    }
                }
                this.selectedFilter = this.items.get(this.selectedIndex).getId();
            } else {
                this.selectedIndex = 0;
                this.selectedFilter = this.items.get(this.selectedIndex).getId();
            }
            this.listAdapter.notifyDataSetChanged();
        }
        loadFirstPage();
    }

    public final void configure(SearchFragment presenter) {
        presenter.bindState(new ListenerOnlyConfig(this.binder, this));
    }

    // Requests the next page, starting after the items already shown.
    public final void onPause() {
        if (this.pending) {
            return;
        }
        this.pending = true;
        // For example, with 20 items shown this requests loadPage(filter, 20). Later calls return
        // early until onPage clears pending.
        loadPage(this.selectedFilter, CollectionUtils.size(this.binder.items));
    }

    public final void onResume() {
    }

    protected final void showError(Content errorType) {
        this.binder.setErrorItem(ErrorItems.create(this.activity, errorType));
        this.binder.setState(8);
    }

    protected final RequestBinder<BaseListScreen, List<Artist>> createSubscription() {
        RequestBinder.Builder subscriptionBuilder = RequestBinder.builder(this);
        subscriptionBuilder.errorCallback = this.stateSetter;
        subscriptionBuilder.resultCallback = this.listSetter;
        return subscriptionBuilder.build();
    }

    private void loadFirstPage() {
        // Filters come first. The first page is requested only once they are loaded and no page
        // has arrived yet.
        if (!this.dataLoaded) {
            fetchData();
        } else if (!this.loading) {
            loadPage(this.selectedFilter, 0);
        }
    }

    public final void loadData(boolean forceUpdate) {
        // Filters are kept once loaded, so a reload with filters present only re-requests page 0
        // of the current filter.
        if (this.items.isEmpty()) {
            this.dataLoaded = false;
        }
        this.loading = false;
        this.pending = false;
        loadFirstPage();
    }

    public final Pager getAdapter() {
        return this.listAdapter;
    }
}
