package unnamed;

import android.support.annotation.NonNull;

import java.util.List;

/**
 * A list of a search's items ({@link Settings}): its rows come from the adapter that the screen
 * makes; its list manager loads them, its list controller tells which the user opens. A pull
 * searches again.
 */
public abstract class BaseItemListFragment<Item, Binder extends ItemBinder<Item>> extends BaseRefreshScreen implements ListManager.Listener {
    @NonNull
    protected final Settings settings;
    /** Whether the list searches as soon as it shows. */
    private final boolean autoLoad;
    @NonNull
    protected final ListManager listManager = new ListManager(this);
    @NonNull
    protected final ListController listController;
    private KeyedListAdapter<Item, Binder> adapter;

    protected BaseItemListFragment(@NonNull ToolbarHost host, @NonNull Settings settings, boolean autoLoad) {
        super(host);
        this.settings = settings;
        this.autoLoad = autoLoad;
        this.listController = new ListController(settings);
    }

    /** Fills the list from what is known already. */
    protected abstract void fetch(@NonNull Settings settings);

    /** Loads the list (again, with forceRefresh). */
    protected abstract void refresh(@NonNull Settings settings, boolean forceRefresh);

    @NonNull
    protected abstract KeyedListAdapter<Item, Binder> createListAdapter();

    @Override
    public final void setupViews() {
        adapter = createListAdapter();
    }

    @Override
    public final void attachTo(SearchFragment searchFragment) {
        searchFragment.bindState(new ListenerOnlyConfig(adapter, this));
    }

    @Override
    protected final void loadContent(boolean refresh) {
        refresh(settings, refresh);
    }

    @Override
    public final void onStart() {
        fetch(settings);
        if (autoLoad) {
            loadContent(false);
        }
    }

    @Override
    public final void onStop() {
        listManager.stop();
    }

    /** The list's page, which the playback events follow. */
    @NonNull
    protected final BaseFragment getViewContext() {
        return getHost();
    }

    /** Where the item is in the list; -1 when it is not. */
    protected final int indexOfItem(@NonNull Item item) {
        return adapter.indexOf(item);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onItemsLoaded(@NonNull List<?> items) {
        stopRefreshing();
        adapter.setItems((List<Item>) items);
    }

    @Override
    public void onItemChanged(Content error) {
        showItemPage(error);
    }

    /** Shows the list's failure of the kind. */
    protected final void showItemPage(@NonNull Content error) {
        stopRefreshing();
        adapter.setError(ErrorViews.create(activity, error));
        adapter.setState(ListStateAdapter.STATE_ERROR);
    }
}
