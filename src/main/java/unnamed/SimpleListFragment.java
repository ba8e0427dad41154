package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A page's plain list (fragment_simple_list): its toolbar goes to the host, and the config's
 * adapter fills the list, one row under the other. It has no refresh and no action button.
 */
public final class SimpleListFragment extends BaseFragment3<BaseConfig> {
    private FragmentSimpleListBinding binding;

    @Override
    public RecyclerView getRecyclerView() {
        return binding.recyclerView;
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LayoutBinder.inflate(inflater, R.layout.fragment_simple_list, container);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.swipeRefresh.setEnabled(false);
        binding.fab.setVisibility(View.GONE);
        ((ToolbarHost) getActivity()).setToolbar(binding.toolbar);
        return binding.getRoot();
    }
}
