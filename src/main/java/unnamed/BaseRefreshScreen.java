package unnamed;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Common base for refreshable screens: swipe refresh, retry and an offline choice all call
 * loadData(true).
 */
public abstract class BaseRefreshScreen implements ImageAction, SwipeRefreshLayout.OnRefreshListener, FragmentLifecycle {
    protected final ToolbarHost activity;
    /** The same host as {@link #activity}, under the name the list screens read it by. */
    protected final ToolbarHost context;
    /** The same host, under the name the profile's list screens read it by. */
    protected final ToolbarHost screen;
    protected SearchFragment presenter;

    public void onHide() {
    }

    public void onShow() {
    }

    public final void onRefresh() {
        loadData(true);
    }

    /**
     * The filter text is parked in the activity intent so it survives the screen stopping;
     * restoreFilterInput reads it back.
     */
    public final void putFilterInput(String input) {
        activity.getIntent().putExtra("bundle_filter_input", input);
    }

    public final void perform(int action) {
        OfflineDialogs.handleMenuAction(activity, action, this);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public BaseRefreshScreen(@NonNull ToolbarHost activity) {
        this.activity = activity;
        this.context = activity;
        this.screen = activity;
    }

    public final void restoreFilterInput(@NonNull SearchBoxController header, FilterState filterState) {
        Intent intent = activity.getIntent();
        if (intent != null) {
            String input = intent.getStringExtra("bundle_filter_input");
            if (input != null) {
                // The extra is removed once read, so the text is restored only once.
                intent.removeExtra("bundle_filter_input");
                if (header.searchInput != null) {
                    header.searchInput.setText(input);
                }
                if (header.animatorSet != null && header.animatorSet.isRunning()) {
                    header.animatorSet.cancel();
                }
                // Starts from transparent so the search box fades in again after a restore.
                header.container.setAlpha(0.0f);
                header.container.animate().alpha(1.0f).setListener(new SearchBoxShowListener(header));
                filterState.active = true;
            }
        }
    }

    public boolean canShowFilter() {
        return Injector.get(activity).settings.getFilterRule().appliesTo(PlayerManager.getInstance());
    }

    public final void setPresenter(SearchFragment presenter) {
        this.presenter = presenter;
    }

    /**
     * Binds the screen's list into the search list page; screens written with attachTo override
     * that instead.
     */
    public void configure(SearchFragment searchFragment) {
        attachTo(searchFragment);
    }

    public void attachTo(SearchFragment searchFragment) {
        configureList(searchFragment);
    }

    /**
     * Hands the list its config; screens written with attachTo override that instead.
     */
    public void configureList(ListConfigurator configurator) {
    }

    /**
     * Loads the screen's content; screens written with setLoading override that instead.
     */
    public void loadData(boolean forceUpdate) {
        setLoading(forceUpdate);
    }

    protected void setLoading(boolean refresh) {
        loadContent(refresh);
    }

    /**
     * Loads the screen's content, as {@link #setLoading}; screens written with loadContent
     * override that instead.
     */
    protected void loadContent(boolean refresh) {
        setRefreshing(refresh);
    }

    /**
     * Loads the screen's content, as {@link #loadContent}; screens written with setRefreshing
     * override that instead.
     */
    protected void setRefreshing(boolean refresh) {
    }

    /**
     * The screen stops showing; screens written with onPause override that instead.
     */
    public void onStop() {
        onPause();
    }

    public void onPause() {
    }

    /**
     * The screen shows again; screens written with onStart override that instead.
     */
    public void onResume() {
    }

    /**
     * The screen is gone for good, as {@link #onDestroy2}; screens written with onDetach override
     * that instead.
     */
    public void onDetach() {
    }

    /**
     * Makes the screen's adapter; screens written with createAdapter override that instead.
     */
    public void onCreate() {
        createAdapter();
    }

    public void createAdapter() {
        setupViews();
    }

    /**
     * Makes the screen's adapter, as {@link #createAdapter}; screens written with setupViews
     * override that instead.
     */
    public void setupViews() {
    }

    /**
     * The page that shows the screen is gone; screens that hold anything override this.
     */
    @Override
    public void onDestroy2() {
        onDetach();
    }

    public final void retry() {
        loadData(true);
    }

    public boolean handleBack() {
        return false;
    }

    /**
     * The screen starts showing; screens written with onResume override that instead.
     */
    public void onStart() {
        onResume();
    }

    public final void onChoiceCancelled() {
    }

    public void onMenuAction(ToolbarHost toolbarHost, MenuActions.MenuAction menuAction) {
    }

    protected final BaseFragment getHost() {
        return presenter;
    }

    protected final void stopRefreshing() {
        // A destroyed activity may no longer hold the refresh view, so it is skipped.
        if (!ActivityStateUtils.isDestroyed(activity)) {
            ((SwipeRefreshLayout) activity.findViewById(R.id.swipe_layout)).setRefreshing(false);
        }
    }

    /**
     * Needs setPresenter to have run first, or presenter is null.
     */
    public final void refresh() {
        presenter.onBecomeVisible();
    }
}
