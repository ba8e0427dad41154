/*
 * Vertical RecyclerView screen inside a swipe-to-refresh layout, driven by a SectionConfig.
 * onCreateView binds the views and hands the toolbar to the ToolbarHost activity. setConfig must
 * come after, since it stores the section header as the presenter and then either attaches the
 * refresh listener or switches pull-to-refresh off. Clicks are accepted but ignored.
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

import com.deezer.android.ui.actionbar.BaseToolbar;

public final class SectionListFragment extends BaseFragment3<SectionConfig> implements OnClickListener {
    private Loadable presenter;

    public SwipeRefreshLayout swipeRefresh;
    private RecyclerView recyclerView;

    @Override
    public final RecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    @Override
    public final void setConfig(SectionConfig config) {
        this.presenter = config.sectionHeader;
        super.setConfig(config);
        // Without a refresh listener the layout is disabled, so pulling the list down does
        // nothing.
        if (config.refreshListener != null) {
            Refresher.setListener(this.swipeRefresh, config.refreshListener);
        } else {
            this.swipeRefresh.setEnabled(false);
        }
    }

    @Override
    public final void onBind(BaseFragment2 controller) {
    }

    @Override
    public final void onClick(View v) {
    }

    @NonNull
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(2130968825, container, false);
        this.swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(2131755121);
        this.recyclerView = (RecyclerView) rootView.findViewById(2131755069);
        this.recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Orientation 1 is LinearLayoutManager.VERTICAL.
        layoutManager.setOrientation(1);

        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setItemAnimator(new Animator2());
        BaseToolbar toolbar = (BaseToolbar) rootView.findViewById(2131755450);
        ((ToolbarHost) getActivity()).setToolbar(toolbar);
        return rootView;
    }
}
