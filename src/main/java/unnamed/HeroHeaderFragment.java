/*
 * Base fragment for pages whose list sits under a collapsible hero header. onCreateView wires the
 * main vertical list, a reversed horizontal tab list inside the reveal view, the swipe layout and
 * the header, and subclasses decorate the list in setupRecycler. bindConfig needs those views and
 * attaches a HeroHeaderConfig's pieces, starting with the subclass's bindHeroHeader. Between
 * onStart and onStop, a subscription turns the header offset minus the container's into the swipe
 * indicator position. A long click on the header grows the reveal view over the screen, and clicks
 * on the reveal view shrink it back.
 */
package unnamed;

import android.animation.Animator;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.deezer.android.ui.HeroHeaderContainer;
import com.deezer.android.ui.actionbar.BaseToolbar;

import org.greenrobot.eventbus.EventBus;

/**
 * A fragment with a header that can be hidden away via gestures.
 */
abstract public class HeroHeaderFragment<Configuration extends HeroHeaderConfig>
    extends BaseFragment3<Configuration>
    implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Built in injectDependencies and cleared in onDetach; while it is null, long clicks on the
     * header do nothing.
     */
    @Nullable
    private FeatureManager accessChecker;

    /**
     * Get the main container.
     */
    ViewGroup container;

    EmptyStateView header;

    private HeroHeaderContainer headerContainer;

    SwipeRefreshLayout swipeRefresh;

    public RecyclerView recyclerView;

    /**
     * Starts at 0 and then receives each distinct combined offset from OffsetObserver.
     */
    public ValueSubject<Integer> offsetSubject = ValueSubject.of(0);
    /**
     * Starts at 0; onCreateView emits the header's swipe refresh offset into it.
     */
    public ValueSubject<Integer> alphaSubject = ValueSubject.of(0);

    private RecyclerView tabRecycler;

    private View tabsView;

    /**
     * The overlay that a long click grows and revealHeader shrinks; revealIfVisible reads its
     * visibility.
     */
    public View revealView;

    private ViewBinder sectionPresenter;

    /**
     * True while a reveal animation runs, and revealIfVisible starts no other meanwhile. On API 21
     * and up, RevealAnimationListener clears it at the end.
     */
    public boolean animating;

    /**
     * Replaced in each onStart and disposed in onStop, so onStop assumes an earlier onStart.
     */
    private Subscription offsetSubscription;

    /**
     * The config's data source; a click on the view with id header calls show on it.
     */
    private SearchController actionListener;

    private ListSource heroAdapter;

    // Distance from (x, y) to the farthest corner of a width x height area.
    private static int computeRevealRadius(int width, int height, int x, int y) {
        // h_tmp ends as max(y, height - y) and v_tmp as max(x, width - x). Example: width 1080,
        // height 1920, x 900 and y 300 give 1620 and 900, and sqrt(1620*1620 + 900*900) =
        // sqrt(3434400), which truncates to 1853.
        int h_tmp = height - y;
        int v_tmp = width - x;
        h_tmp = Math.max(height - h_tmp, h_tmp);
        v_tmp = Math.max(width - v_tmp, v_tmp);
        return (int) Math.sqrt((h_tmp * h_tmp) + (v_tmp * v_tmp));
    }

    @Override
    public final RecyclerView getRecyclerView() {
        return recyclerView;
    }

    protected void setupRecycler(RecyclerView recycler) {
        // Subclasses set their own animator and decorations instead.
        recycler.setItemAnimator(new Animator2());
    }

    public final void applyDecorator(@Nullable SearchQuery decorator) {
        // With no decorator, the search layout binder is left untouched.
        if (decorator == null) return;
        // sectionPresenter is created in onCreateView, so this needs the view to exist.
        sectionPresenter.bind(recyclerView, decorator);
    }

    @Override
    @CallSuper
    public void bindConfig(Configuration config) {
        super.bindConfig(config);

        // Every view used in this method is set in onCreateView, which must run before bindConfig.
        bindHeroHeader(config, container, headerContainer, header);
        heroAdapter = config.heroImageAdapter;
        recyclerView.addOnScrollListener(config.heroImageAdapter.scrollListener);
        Refresher.setListener(swipeRefresh, config.refreshListener);
        // The orchestrator gets the same swipe layout the refresh listener was just set on.
        config.orchestrator.swipeRefresh = swipeRefresh;

        // The header may have no view; then no click or long click handlers are set.
        View emptyContent = header.getView();
        if (emptyContent != null) {
            emptyContent.setOnClickListener(HeroHeaderFragment.this);
            emptyContent.setOnLongClickListener(HeroHeaderFragment.this);
        }

        // The tracker feeds the horizontal tab list inside the reveal view. Taps on the reveal
        // view, its selector button or the tab list all lead to revealHeader through onClick.
        tabRecycler.setAdapter(config.tracker);
        revealView.setOnClickListener(HeroHeaderFragment.this);
        tabsView.setOnClickListener(HeroHeaderFragment.this);
        tabRecycler.setOnClickListener(HeroHeaderFragment.this);
        actionListener = config.dataSource;
        MediaListener pageLayout = config.pageLayout;
        pageLayout.header = header;
        pageLayout.init();
        applyDecorator(config.decorator);

        // Because it comes last, the DefaultItemAnimator replaces whatever animator setupRecycler
        // installed.
        if (config.itemAnimatorEnabled) {
            recyclerView.setItemAnimator(new DefaultItemAnimator());
        }
    }

    /**
     * Second phase injection.
     *
     * @param config configuration to bind.
     */
    protected abstract void bindHeroHeader(@NonNull Configuration config,
                                           @NonNull ViewGroup container,
                                           @NonNull HeroHeaderContainer heroHeaderContainer,
                                           @NonNull EmptyStateView header);

    @Override
    public void injectDependencies(BaseFragment2 main) {
        // The feature manager is built from the host's preferences and its context.
        Preferences preferences = main.getPreferences();
        FeatureManager accessChecker
            = FeatureManagerBuilder.builder()
                                   .featureModule(new FeatureModule(main.getContext2()))
                                   .preferences(preferences)
                                   .build();
        this.accessChecker = accessChecker;
    }

    @LayoutRes
    protected int getLayoutRes() {
        return R.layout.hero_header_fragment;
    }

    protected Observable<Integer> createOffsetSource() {
        // The default offset source is built from the hero header container; HeroPageFragment
        // overrides it.
        return Subscriptions.just(headerContainer);
    }

    /**
     * Self injection for the header.
     */
    public void injectSelf() {
        Injector.inject(this);
    }

    @Override
    public void onClick(View v) {
        // The three reveal-view ids all bring the header back, and any other id does nothing.
        switch (v.getId()) {
            case R.id.container_undisplay_header:
                revealHeader();
                break;
            case R.id.undisplay_tabs_recycler:
                revealHeader();
                break;
            case R.id.selector_button:
                revealHeader();
                break;
            case R.id.header:
                // actionListener stays null until bindConfig runs.
                if (actionListener != null) {
                    actionListener.show();
                }
                break;
        }
    }

    public final void revealIfVisible() {
        // Acts only when the reveal view is showing and no animation is running, so repeated calls
        // do not start overlapping animations.
        if (revealView.getVisibility() == View.VISIBLE && !animating) {
            revealHeader();
        }
    }

    public final void revealHeader() {
        // On API 21 and up the reveal view shrinks in a circle; older versions switch at once.
        if (Build.VERSION.SDK_INT >= 21) {
            animating = true;
            int[] loc = new int[2];
            tabRecycler.getLocationInWindow(loc);
            // The circle's centre is the tab list's right edge less the side margin, at half its
            // height below its top.
            int cx = tabRecycler.getRight() - (int) getResources().getDimension(R.dimen.default_side_margin);
            int cy = (int) (tabRecycler.getY() + tabRecycler.getHeight() / 2);
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            // The animation starts from a circle that reaches every screen corner and closes to 0.
            int radius = computeRevealRadius(size.x, size.y, cx, cy);
            Animator anim = ViewAnimationUtils.createCircularReveal(revealView, cx, cy, radius, 0);
            anim.setInterpolator(new AccelerateInterpolator(2));
            anim.setDuration(300);
            anim.addListener(new RevealAnimationListener(this));
            anim.start();
        } else {
            animating = true;
            header.show();
            revealView.setVisibility(View.INVISIBLE);
            animating = false;
        }
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup parent,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutRes(), parent, false);
        // recyclerView is assigned before setupRecycler, so subclasses may use either the field or
        // the parameter.
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        // The main list is vertical, whatever a subclass sets up in setupRecycler.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        setupRecycler(recyclerView);

        BaseToolbar toolbar = (BaseToolbar) view.findViewById(R.id.tab_layout_toolbar);
        ((ToolbarHost) getActivity()).setToolbar(toolbar);

        container = (ViewGroup) view.findViewById(R.id.container_header);
        headerContainer = (HeroHeaderContainer) view.findViewById(R.id.toolbar_layout);

        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);

        header = (EmptyStateView) view.findViewById(R.id.header);
        // Fall back to a default header when the layout has none.
        if (header == null) {
            header = new EmptyStateView.DefaultEmptyStateView();
        }
        // Emitted after the fallback, so the value always comes from a non-null header.
        alphaSubject.emit(header.getSwipeRefreshOffset());

        revealView = view.findViewById(R.id.container_undisplay_header);
        // The tab list and the selector button are looked up inside the reveal view, not in the
        // whole layout.
        tabRecycler = (RecyclerView) revealView.findViewById(R.id.undisplay_tabs_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Horizontal with reverse layout, so items are laid out from the end of the row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.setReverseLayout(true);
        tabRecycler.setLayoutManager(layoutManager);
        tabRecycler.setItemAnimator(new Animator2());

        tabsView = revealView.findViewById(R.id.selector_button);

        sectionPresenter = ViewBinderFactory.create(view.findViewById(R.id.search_layout));

        // Resets the flag for the fresh view, even if an animation was running on an earlier one.
        animating = false;

        return view;
    }

    @Override
    public void onDestroy() {
        // Clearing the listener stops the swipe layout from calling back into the config after
        // destroy.
        swipeRefresh.setOnRefreshListener(null);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Long clicks stop working until injectDependencies runs again.
        this.accessChecker = null;
    }

    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.header: {
                // Only the view with id header reacts, and only while the feature flag is on;
                // otherwise the method returns false and the long click is not consumed.
                if (accessChecker != null && accessChecker.isEnabled(FeatureFlag.flag)) {
                    if (Build.VERSION.SDK_INT >= 21) {
                        View buttonView = header.getView();
                        if (buttonView != null) {
                            // The tab list moves down to the header view's top, and the selector
                            // button moves to the header's centre x, just above the tab list.
                            tabRecycler.setTranslationY(buttonView.getY());

                            int viewRight = buttonView.getRight();
                            int viewLeft = buttonView.getLeft();
                            int centerX = (viewRight + viewLeft) / 2;
                            int centerY = (int) buttonView.getY() + buttonView.getHeight() / 2;
                            tabsView.setTranslationX(centerX);
                            tabsView.setTranslationY(tabRecycler.getTranslationY() - tabsView.getHeight());
                            header.hide();

                            Display display = getActivity().getWindowManager().getDefaultDisplay();
                            Point size = new Point();
                            display.getSize(size);
                            int screenWidth = size.x;
                            int screenHeight = size.y;
                            // Example: on a 1080 x 1920 screen, a centre at (540, 400) gives
                            // max(540, 540) and max(400, 1520), so the radius is sqrt(540*540 +
                            // 1520*1520), about 1613.
                            int finalRadius = computeRevealRadius(screenWidth, screenHeight, centerX, centerY);

                            final Animator animation = ViewAnimationUtils.createCircularReveal(
                                revealView,
                                centerX,
                                centerY,
                                0,
                                finalRadius);

                            // make the view visible and start the animation
                            animation.setInterpolator(new DecelerateInterpolator(2));
                            // Portrait (height greater than width) takes 600 ms; landscape or
                            // square takes 400 ms.
                            if (screenHeight > screenWidth) {
                                animation.setDuration(600);

                            } else {
                                animation.setDuration(400);
                            }
                            // Made visible before start, so the circle is seen growing from radius
                            // 0.
                            revealView.setVisibility(View.VISIBLE);
                            animation.start();

                        }

                    } else {
                        tabRecycler.setTranslationY(header.getView().getY());
                        header.hide();
                        revealView.setVisibility(View.VISIBLE);
                    }

                    // Consumes the long click whether or not the header view exists.
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The offset source minus the container value (OffsetDifference), with repeats dropped,
        // drives OffsetObserver. subscribe starts the chain, and the handle is kept for onStop.
        offsetSubscription =
            Observable.combine(createOffsetSource(),
                               Subscriptions.just(container),
                               new OffsetDifference(this))
                      .distinctUntilChanged()
                      .doOnNext(new OffsetObserver(this))
                      .subscribe();
    }

    @Override
    public void onStop() {
        super.onStop();
        offsetSubscription.dispose();
        endPreview();
    }

    /**
     * The page pauses: the preview of a track it played ends ({@link #endPreview()}).
     */
    public final void reload() {
        endPreview();
    }

    /**
     * Ends the preview of a track, if one plays.
     */
    protected final void endPreview() {
        // Both checks make repeated calls from onStop and reload harmless once the preview has
        // already ended.
        if (previewState != null) {
            if (previewState.snackbar != null && previewState.snackbar.isShown()) {
                previewState.snackbar.dismiss();
            }
            if (EventBus.getDefault().isRegistered(previewState)) {
                EventBus.getDefault().unregister(previewState);
            }
        }
    }

    /** The state of the previews of the page's tracks, which end when the page stops. */
    @Nullable
    private PreviewSnackbarState previewState;

    public final void setPreviewState(@NonNull PreviewSnackbarState previewState) {
        this.previewState = previewState;
    }

    /**
     * The player's panel closed: the list lays itself out again in the room it left.
     */
    public final void onPlayerHidden() {
        if (recyclerView != null) {
            recyclerView.requestLayout();
        }
    }

    /** The page lets go of its list's content: the list shows nothing any more. */
    public final void release() {
        if (recyclerView != null) {
            // After this, resume finds no adapter and does nothing until an adapter is set again.
            recyclerView.setAdapter(null);
        }
    }

    /** The page is in front again: its list shows its content as it is now. */
    public final void resume() {
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            // Rebinds the visible rows from the adapter's current data.
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}
