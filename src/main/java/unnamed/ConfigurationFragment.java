/*
 * Shows the configuration screen for a ReloginFlow passed in through the arguments. newInstance
 * stores the flow as a parcelable. onCreate reads it back and builds a ConfigurationPresenter on
 * the default EventBus. onCreateView binds that presenter into the inflated layout, and onStart
 * and onStop are forwarded to it. The presenter must exist before onCreateView, which the
 * lifecycle order of onCreate and then onCreateView provides.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.greenrobot.eventbus.EventBus;

/**
 * View of configuration screen.
 */
public final class ConfigurationFragment extends Fragment implements ConfigurationContract.View2 {

    private ConfigurationContract.Presenter presenter;

    public static ConfigurationFragment newInstance(@NonNull ReloginFlow configuration) {
        final ConfigurationFragment fragment = new ConfigurationFragment();
        final Bundle args = new Bundle();
        args.putParcelable("configuration", configuration);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void setPresenter(ConfigurationContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must have been set through newInstance; without them getArguments() returns
        // null and this line throws.
        ReloginFlow configuration = (ReloginFlow) getArguments().get("configuration");
        ConfigurationPresenter presenter = new ConfigurationPresenter(configuration, EventBus.getDefault());
        setPresenter(presenter);
    }

    @Nullable
    @Override
    public final View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The presenter built in onCreate is handed to the binding, and the binding's root becomes
        // the fragment's view.
        FragmentMsisdnRelogBinding binding = LayoutBinder.inflate(inflater, 2130968793, container);
        binding.setPresenter(presenter);
        return binding.root;
    }

    @Override
    public final void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
        presenter.onStop();
    }
}
