/*
 * Settings page that keeps a list of setting items, fills it through the subclass's buildItems,
 * and shows it through an ItemAdapter inside a SectionListFragment that getInjector creates.
 * refreshData must run first, since it creates the handler, adapter and list that the other
 * methods use. Redraws go through scheduleRefresh: they post to the main thread when the page is
 * visible and started, and otherwise wait for onStart.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSettingsFragment extends BaseFragment2 implements PageListener, SwipeRefreshLayout.OnRefreshListener, Loadable {
    private static final String TAG = BaseSettingsFragment.class.getSimpleName();

    ItemAdapter adapter;

    /**
     * Posted through the main-looper handler, so the adapter is notified on the main thread
     * whichever thread asked for the redraw.
     */
    final Runnable notifyRunnable = new Runnable() {
        @Override
        public final void run() {
            adapter.notifyDataSetChanged();
        }
    };

    private List<SettingItem>  items;
    /**
     * Set when a redraw was asked for while the page was not visible and started; onStart replays
     * it once.
     */
    private boolean needsRefresh;
    private SectionListFragment  refresher;
    private Handler handler;

    /**
     * Only the last item's unread flag is cleared; an empty list is left alone.
     */
    protected final void clearLastUnread() {
        if (!this.items.isEmpty()) {
            this.items.get(this.items.size() - 1).unread = false;
        }
    }

    protected final void scheduleRefresh() {
        if (isVisibleAndStarted()) {
            this.needsRefresh = false;
            this.handler.post(this.notifyRunnable);
            return;
        }
        this.needsRefresh = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.needsRefresh) {
            scheduleRefresh();
        }
    }

    /**
     * Rebuilds the list from scratch, stops the swipe-refresh spinner if the section fragment has
     * one, then redraws.
     */
    protected final void resetAndRefresh() {
        this.items.clear();
        buildItems();
        if (this.refresher != null) {
            SectionListFragment refreshController = this.refresher;
            if (refreshController.swipeRefresh != null) {
                refreshController.swipeRefresh.setRefreshing(false);
            }
        }
        scheduleRefresh();
    }

    protected boolean isPrimaryTab() {
        return false;
    }

    public void onRefresh() {
    }

    @Override
    public final ComponentInjector getInjector() {
        this.refresher = new SectionListFragment();
        return this.refresher;
    }

    /**
     * Puts the adapter in state 4, then runs onDataReady, which does nothing unless a subclass
     * overrides it.
     */
    @Override
    public final void perform(int position) {
        this.adapter.setState(4);
        onDataReady();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Only the fragment built by getInjector gets a config; a primary tab also passes itself as
     * the third argument, and any other tab passes null.
     */
    @Override
    public final void setFragment(Fragment fragment) {
        if (this.refresher == fragment) {
            SectionListFragment refreshController = this.refresher;
            SectionConfig config = new SectionConfig(this.adapter, this, isPrimaryTab() ? this : null);
            refreshController.setConfig(config);
        }
    }

    protected final void addItem(SettingItem item) {
        this.items.add(item);
    }

    @Override
    public final void setListener(ToolbarHost host, MenuActions.MenuAction action) {
        super.setListener(host, action);
    }

    protected final void openDeepLink(@NonNull String deepLink) {
        getPreferences().getNavigator().navigate(DeepLinkBuilder.build(getPreferences().getUserData(), deepLink, "settings"));
    }

    @Override
    public final void setActive(boolean active) {
    }

    @Override
    public void refresh() {
    }

    @Override
    public final boolean handleBackPressed() {
        return false;
    }

    @Override
    public final void setListeners(List<MenuActions.MenuAction> actions) {
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    @Nullable
    public final PageHeader getToolbar() {
        return new TitleSubtitleItem(getScreenTitle(), null);
    }

    abstract CharSequence getScreenTitle();

    @Override
    public void onDataReady() {
    }

    @Override
    public final Fragment getFragment() {
        return this.refresher;
    }

    /**
     * The subclass's page path is appended to "/settings", so a path of "/audio" gives
     * "/settings/audio".
     */
    @Override
    public final String getTitle() {
        return new StringBuilder("/settings").append(getPagePath()).toString();
    }

    abstract CharSequence getPagePath();

    @Override
    public void refreshData() {
        this.handler = new Handler(Looper.getMainLooper());
        this.adapter = new ItemAdapter(this);
        this.items = new ArrayList<>();
        buildItems();
        this.adapter.setItems(this.items);
    }

    abstract void buildItems();
}
