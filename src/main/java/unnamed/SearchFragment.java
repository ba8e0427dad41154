/*
 * Shows search results in a vertical RecyclerView inside a swipe-to-refresh layout, with a search
 * box in a header. onCreateView inflates the layout and creates the list, impression tracker,
 * empty view and view binder. bindState then uses them, so it must run after onCreateView: it
 * tracks impressions for the adapter, sets the refresh listener, wires a SearchBoxController to
 * the header views, hides the empty view and applies any query. Impressions are logged when the
 * user starts dragging the list. onPause dismisses a shown track-preview snackbar.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.deezer.android.ui.actionbar.BaseToolbar;
import com.deezer.android.ui.widget.LoquaciousEditText;
import com.deezer.android.ui.widget.imageview.SearchRightIconImageView;

public final class SearchFragment extends BaseFragment3<ListenerOnlyConfig> implements View.OnClickListener, ListConfigurator {

    /**
     * This and the view fields below are assigned in onCreateView.
     */
    private SwipeRefreshLayout refreshLayout;
    public RecyclerView resultsList;
    private View headerView;
    private ViewBinder viewBinder;
    private EmptyStateView emptyView;
    private SearchController searchController;
    private ImpressionTracker impressionTracker;

    @Override
    public final RecyclerView getRecyclerView() {
        return resultsList;
    }

    /**
     * Relies on the viewBinder created in onCreateView.
     */
    public final void applyQuery(@NonNull SearchQuery query) {
        viewBinder.bind(resultsList, query);
    }

    @Override
    public final void bindState(ListenerOnlyConfig state) {
        super.bindState(state);
        // Only adapters that implement ImpressionItem get impression tracking.
        if (state.adapter instanceof ImpressionItem)
            this.impressionTracker.track((ImpressionItem) state.adapter);
        Refresher.setListener(this.refreshLayout, state.refreshListener);
        SearchBoxController searchBox = state.decoration;
        if (searchBox != null) {
            View holderView = this.headerView;
            // The box's lifecycle callback is removed from its previous host before this fragment
            // registers it, so one host holds it at a time.
            if (searchBox.focusCallback != null) {
                searchBox.focusCallback.removeListener(searchBox.lifecycleCallback);
            }
            searchBox.focusCallback = this;
            addListener(searchBox.lifecycleCallback);
            searchBox.container = holderView;
            searchBox.searchIcon = (ImageView) holderView.findViewById(2131755633);
            searchBox.clearButton = (SearchRightIconImageView) holderView.findViewById(2131755635);
            searchBox.searchInput = (LoquaciousEditText) holderView.findViewById(2131755634);
            // The hint text, the clear button and the input listeners are wired before the colors
            // and animation duration are read from the header's context.
            searchBox.searchInput.setHint(Strings.get("action.search"));
            searchBox.clearButton.bindEditText(searchBox.searchInput);
            searchBox.searchInput.setListener(searchBox);
            searchBox.searchInput.addTextChangedListener(searchBox);
            searchBox.searchInput.setOnEditorActionListener(searchBox);
            searchBox.clearButton.setOnClickListener(searchBox);
            searchBox.searchIcon.setOnClickListener(searchBox);
            Context context = holderView.getContext();
            searchBox.collapsedColor = ContextCompat.getColor(context, 2131558676);
            searchBox.expandedColor = ContextCompat.getColor(context, 2131558675);
            // config_longAnimTime is the platform's long animation duration in milliseconds.
            searchBox.animationDuration = context.getResources().getInteger(android.R.integer.config_longAnimTime);
            searchBox.updateClearButton();
            // When the device check fails, the clear button is forced on regardless of the input
            // text.
            if (!DeviceFeatures.isSupported(getActivity().getPackageManager())) {
                searchBox.forceClearButton();
            }
        }
        View holderView = this.emptyView.getView();
        // 8 is View.GONE; the click listener is dropped as well.
        holderView.setVisibility(8);
        holderView.setOnClickListener(null);
        SearchQuery localObject = state.decorator;
        if (localObject != null) {
            applyQuery((SearchQuery)localObject);
        }
        this.resultsList.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            public final void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                // Only state 1, RecyclerView's dragging state, falls through to onBecomeVisible;
                // every other state returns.
                switch (newState)
                {
                default:
                    return;
                case 1:
                }
                onBecomeVisible();
            }
        });
        // Replaces the animator set in onCreateView only when the state asks for one.
        if (state.itemAnimatorEnabled)
            this.resultsList.setItemAnimator(new Animator2());
    }

    /** The previews of the list's tracks, which end when the list pauses. */
    @Nullable
    private PreviewSnackbarState previewState;

    public final void attachPreviewState(@NonNull PreviewSnackbarState previewState) {
        this.previewState = previewState;
    }

    @Override
    public final void onPause() {
        // A snackbar that is showing is dismissed before the fragment pauses.
        if (previewState != null && previewState.snackbar != null && previewState.snackbar.isShown()) {
            previewState.snackbar.dismiss();
        }
        super.onPause();
    }

    @Override
    public final void onFragmentEvent(BaseFragment2 baseFragment2)
    {
    }

    public final void onBecomeVisible()
    {
        // Impressions are recorded only while the fragment is visible to the user.
        if (!getUserVisibleHint())
            return;
        IoUtils.trackImpressions(getActivity(), this.resultsList);
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // The clear button empties the query only when a search controller is set.
            case R.id.btn_clear:
                if (this.searchController != null) {
                    this.searchController.clearQuery();
                }
            default:
                break;
        }
    }

    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        this.resultsList = (RecyclerView) view.findViewById(R.id.recycler_view);
        this.resultsList.setHasFixedSize(true);
        this.resultsList.setItemAnimator(new Animator2());
        // A one-span grid with orientation 1 (vertical) lays results out as a single column.
        GridLayoutManager localObject = new GridLayoutManager(getActivity(), 1);
        localObject.setOrientation(1);
        this.resultsList.setLayoutManager(localObject);
        this.impressionTracker = new ImpressionTracker(this.resultsList);
        // All spacing values are 0; the decoration is given the impression tracker.
        this.resultsList.addItemDecoration(new SpacingDecoration(this.impressionTracker, 0, 0, 0, 0, 0, 0, 0));
        this.refreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.swipe_layout);
        BaseToolbar baseToolbar = (BaseToolbar)view.findViewById(R.id.toolbar);
        ((ToolbarHost)getActivity()).setToolbar(baseToolbar);
        this.headerView = view.findViewById(R.id.frag_search_header_view);
        this.viewBinder = ViewBinderFactory.create(view.findViewById(R.id.empty_view));
        this.emptyView = (EmptyStateView) view.findViewById(R.id.btn_clear);
        return view;
    }

    @Override
    public final void onDestroy() {
        // Drops the refresh listener so the layout stops calling into it.
        this.refreshLayout.setOnRefreshListener(null);
        super.onDestroy();
    }
}
