package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.View;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.deezer.android.ui.actionbar.BaseToolbar;

/**
 * Base of the app's screens: a toolbar on top whose header the current page supplies, the content
 * below it, and a footer at the bottom that shows one of several footers (see the footer flags).
 */
public abstract class ToolbarHost extends AppCompatActivity {
    private BaseToolbar toolbar;
    private View footerView;
    private int footerFlag;
    private boolean menuVisible = true;
    /**
     * What the user typed in the account forms shown on this screen; none before a form
     * registers. The forms' listener calls carry no values: the screen reads them here.
     */
    @Nullable
    protected UserProfile3 formData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentLayout());
        footerView = findViewById(R.id.footer);
        setToolbar((BaseToolbar) findViewById(R.id.toolbar));
    }

    /** The layout of the screen: the toolbar, the content and the footer. */
    protected int getContentLayout() {
        return R.layout.toolbar_host;
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        invalidateHeader();
    }

    /** The helpers that follow this screen (see {@link FragmentAnimation}). */
    private final List<FragmentAnimation> helpers = new CopyOnWriteArrayList<>();

    /**
     * The helper follows this screen from now on: its start, stop and activity results.
     */
    final void addHelper(@NonNull FragmentAnimation helper) {
        helpers.add(helper);
    }

    @Override
    protected void onStart() {
        super.onStart();
        for (FragmentAnimation helper : helpers) {
            helper.onStart();
        }
    }

    @Override
    protected void onStop() {
        for (FragmentAnimation helper : helpers) {
            helper.onStop();
        }
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (FragmentAnimation helper : helpers) {
            helper.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void setToolbar(BaseToolbar toolbar) {
        this.toolbar = toolbar;
        setSupportActionBar(toolbar);
    }

    /**
     * The header controller of the page on screen; none by default.
     */
    @Nullable
    protected ScreenController getScreenController() {
        return null;
    }

    /**
     * Shows the current page's header in the toolbar.
     */
    public void invalidateHeader() {
        ScreenController controller = getScreenController();
        PageHeader header = controller == null ? null : controller.createFragment();
        if (header != null && toolbar != null) {
            header.apply(toolbar);
        }
    }

    /**
     * Runs a menu action that the user chose on this screen; true when the screen took it. This
     * one takes none: screens that show pages hand them the action.
     */
    public boolean handleActivityResult(@NonNull ToolbarHost host, @NonNull MenuActions.MenuAction action) {
        return false;
    }

    /**
     * An account form on this screen registers once its views exist: it gets the screen's form
     * data and hears of its changes. The form lets go of them when it is destroyed.
     */
    public void register(@NonNull AccountFormFragment form) {
        if (formData == null) {
            formData = new UserProfile3();
        }
        if (form.formData != formData) {
            form.formData = formData;
            formData.registerObserver(form.dataObserver);
        }
    }

    /**
     * The mobile operators that a welcome screen shown here lists; the screen fills the list.
     */
    protected final ItemList operators = new ItemList();

    /**
     * A welcome screen shown here registers once its views exist: it gets the operator list and
     * hears of its changes. It lets go of them when it is destroyed.
     */
    public void register(@NonNull WelcomeFragment welcome) {
        if (welcome.viewModel != operators) {
            welcome.viewModel = operators;
            operators.registerObserver(welcome.operatorObserver);
        }
        welcome.refreshOperators();
    }

    /** The app-wide component (its server calls), for the screens and pages shown here. */
    public DiComponent getComponent() {
        return AppComponents.from(this).component;
    }

    /**
     * The app's data access, for the screens and pages shown here.
     */
    public DataComponent getDataComponent() {
        return DataComponent.get();
    }

    /**
     * The footers this screen can show, as bit flags.
     */
    public int getFooterFlags() {
        return 0;
    }

    /**
     * Switches the footer to the given one, or hides it when this screen can't show it.
     */
    public final void changeFooter(int toFooterFlag, boolean scrollBackHomeRequested) {
        runOnUiThread(new FooterChangeRunnable(this, toFooterFlag, footerFlag, scrollBackHomeRequested));
        footerFlag = toFooterFlag;
    }

    public final void hideFooter() {
        runOnUiThread(new FooterHideRunnable(this));
    }

    public final void showMenu(boolean visible) {
        runOnUiThread(new ToggleMenuRunnable(this, visible));
    }

    public void setMenuVisible(boolean visible) {
        menuVisible = visible;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        return menuVisible;
    }

    static View getFooterView(ToolbarHost host) {
        return host.footerView;
    }

    /**
     * Back to no footer.
     */
    static void resetFooter(ToolbarHost host) {
        host.footerFlag = 0;
        host.footerView.setVisibility(View.GONE);
    }

    static void onFooterHidden(ToolbarHost host) {
        host.footerFlag = 0;
    }

    /** Hides the screen's footer, or shows it again. */
    static void applyHidden(ToolbarHost host, boolean hidden) {
        host.footerView.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows the current page again after its content changed: header and menu.
     */
    static void refresh(ToolbarHost host) {
        host.invalidateHeader();
        host.supportInvalidateOptionsMenu();
    }

    /**
     * The action that deletes the playlist the owner shows, through the given server calls.
     */
    static OnlineAction createRemoveAction(ToolbarHost owner, Playlist playlist, Api2 api) {
        return new PlaylistRemoveAction(owner, playlist, api);
    }

    /**
     * Pages notify it when what their header shows changed; the header then shows again.
     */
    private final android.database.DataSetObservable toolbarObservable = new android.database.DataSetObservable() {
        @Override
        public void notifyChanged() {
            super.notifyChanged();
            invalidateHeader();
        }
    };

    /** The toolbar that shows the current page's header. */
    public BaseToolbar getToolbar() {
        return toolbar;
    }

    /** What pages notify when their header changed (see {@link #invalidateHeader()}). */
    public android.database.DataSetObservable getToolbarObservable() {
        return toolbarObservable;
    }

    /** The same as {@link #getToolbarObservable()}. */
    public android.database.DataSetObservable getAdapter() {
        return toolbarObservable;
    }

    /**
     * A content Fragment of this screen is up (its activity is created): the page's header shows
     * in the toolbar that the Fragment may have brought.
     */
    public void registerFragment(android.support.v4.app.Fragment fragment) {
        invalidateHeader();
    }

    /** The same as {@link #registerFragment}. */
    public void onFragmentCreated(android.support.v4.app.Fragment fragment) {
        registerFragment(fragment);
    }

    /** Shows the item (its label) to the user, over the host screen. */
    public static void showItem(ToolbarHost host, ParcelableItem item) {
        if (!ActivityStateUtils.isDestroyed(host) && item.label != null) {
            ButtonLabels.showToast(item.label);
        }
    }

    /** What gives the screen's pages the server's API ({@link DiComponent#getApi()}). */
    @NonNull
    public final DiComponent getApiProvider() {
        return getComponent();
    }

    /** The same as {@link #handleActivityResult}: runs the menu action that the user chose. */
    public final boolean handleMenuAction(@NonNull ToolbarHost host, @NonNull MenuActions.MenuAction action) {
        return handleActivityResult(host, action);
    }

    /** Who this screen is for: the signed-in user. */
    public final ScreenState getScreenState() {
        return new ScreenState(AppConfig.getUserId());
    }

    /** The link that opened this screen, as the link set it in the intent; none by default. */
    @NonNull
    public DeepLink getDeepLink() {
        return new EmptyDeepLink();
    }

    /** Who a screen is for. */
    public static final class ScreenState {
        private final String userId;

        ScreenState(String userId) {
            this.userId = userId;
        }

        public final String getUserId() {
            return userId;
        }
    }

    /** The download of a playlist that runs, shown over the screens until it ends. */
    @Nullable
    private static ProgressDialogFragment.ProgressState syncIndicator;

    /**
     * Keeps the playlist on the device (its tracks in the offline cache), for a signed-in user
     * whose offer gives offline listening; anyone else is shown the offers instead.
     */
    public final void syncPlaylist(@NonNull Playlist playlist) {
        if (!offerAllowsSync()) {
            return;
        }
        stopSyncIndicator();
        syncIndicator = ButtonLabels.showProgress(Strings.get("MS-PlaylistPage_ProgressIndicator_Sync"));
        ParcelableItem started = new ParcelableItem();
        started.value = playlist.getTrackCount();
        started.label = Strings.get("toast.sync.start");
        new PlaylistObserver(this).onChanged(started);
        new PlaylistSync(this).start(playlist, new SyncSuccessObserver(this), new SyncErrorObserver(this));
    }

    /**
     * Whether the signed-in user's offer gives offline listening; anyone else is shown the offers.
     */
    public final boolean offerAllowsSync() {
        if (!ActivityLauncher.canLaunch(this) || !AppConfig.getFeatures().isEnabled(UserFeatures.AccessLevel.MOBILE_OFFLINE)) {
            new OfferActionHandler(this).show(null, ListingSource.OFFLINE);
            return false;
        }
        return true;
    }

    /** The download that ran has ended: its indicator goes. */
    static void stopSyncIndicator() {
        if (syncIndicator != null) {
            syncIndicator.requestDismiss();
            syncIndicator = null;
        }
    }

    /** The device's connection, for the pages shown here. */
    public final NetworkState connectivity = AppConfig.getNetworkState();
}
