/*
 * Fragment showing a vertical RecyclerView inside a swipe-to-refresh layout, with an empty-state
 * panel that carries a retry button. onCreateView inflates and binds the views and hands the
 * toolbar to the hosting activity, which must implement ToolbarHost. setConfig must come after
 * that, because it takes the retry listener from the config and attaches the config's refresh
 * listener to the already bound swipeRefresh. A tap on the retry button hides the empty panel and
 * calls onRetry on that listener.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.deezer.android.ui.actionbar.BaseToolbar;

public class EmptyStateListFragment extends BaseFragment3<PlaylistHeroConfig> implements OnClickListener {
    public View emptyView;
    public HeaderLayout listener;

    public SwipeRefreshLayout swipeRefresh;
    private RecyclerView recyclerView;
    private TextView retryButton;

    @Override
    public final RecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    @Override
    public final void setConfig(PlaylistHeroConfig config) {
        // Stored so that onClick can call onRetry later; a retry click before setConfig would find
        // this null.
        this.listener = config.headerLayout;
        super.setConfig(config);
        Refresher.setListener(this.swipeRefresh, config.refreshListener);
    }

    @Override
    public final void onBind(BaseFragment2 controller) {
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case 2131756030:
                // The panel is hidden before the retry starts, so the list area is visible again
                // while new data loads.
                this.emptyView.setVisibility(View.GONE);
                this.listener.onRetry();
                return;
            default:
                return;
        }
    }

    @NonNull
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(2130968818, container, false);

        this.swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(2131755121);
        this.recyclerView = (RecyclerView) rootView.findViewById(2131755069);
        this.emptyView = rootView.findViewById(2131756051);
        // The panel itself also routes clicks here, but its id falls to the default branch, so
        // tapping it consumes the click without doing anything.
        this.emptyView.setOnClickListener(this);
        this.retryButton = (TextView) this.emptyView.findViewById(2131756030);
        this.retryButton.setOnClickListener(this);
        this.retryButton.setText(Strings.get("action.ok"));
        // Fixed size lets the RecyclerView skip measuring itself again when adapter contents
        // change.
        this.recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Orientation 1 is LinearLayoutManager.VERTICAL.
        layoutManager.setOrientation(1);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setItemAnimator(new Animator2());
        // The activity is cast to ToolbarHost without a check, so a host that does not implement
        // it throws ClassCastException here.
        BaseToolbar toolbar = (BaseToolbar) rootView.findViewById(2131755450);
        ((ToolbarHost) getActivity()).setToolbar(toolbar);
        return rootView;
    }
}
