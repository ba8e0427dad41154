package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.deezer.feature.home.TabBarActivity;

/**
 * The flow tab's page: the user's flow, the endless mix made for the user, shown by its welcome
 * and highlight cards ({@link FlowWelcomePage}), which start it. A link that asks to play (the flow
 * link does, see {@link FlowDeepLink}) starts it at once.
 */
public final class FlowPage extends BaseFragment2 implements TabBarActivity.TitleProvider {
    private FlowFragment fragment;

    @Override
    public ComponentInjector getInjector() {
        fragment = new FlowFragment();
        return fragment;
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public void setFragment(Fragment fragment) {
        if (fragment.getChildFragmentManager().findFragmentById(R.id.flow_welcome) == null) {
            fragment.getChildFragmentManager().beginTransaction().add(R.id.flow_welcome, new FlowWelcomePage()).commit();
        }
    }

    @Override
    public boolean handleIntent(@NonNull Intent intent) {
        if ("autoplay".equals(intent.getStringExtra("action"))) {
            play();
        }
        return true;
    }

    /** The player plays the signed-in user's flow. */
    private static void play() {
        PlayRequest request = PlayRequestFactory.create(AppConfig.getUserId(), PlayScope.FLOW, "", false, false);
        if (request != null) {
            PlayerManager.getInstance().play(request);
        }
    }

    @Override
    public void refresh() {
    }

    @Override
    public void refreshData() {
    }

    @Override
    public boolean handleBackPressed() {
        return false;
    }

    @Nullable
    @Override
    public PageHeader getToolbar() {
        return new TitleSubtitleItem(Strings.get("title.flow"));
    }

    @Nullable
    @Override
    public String getTitle() {
        return "/flow";
    }

    @Override
    public String getScreenName() {
        return "flow";
    }

    @Override
    public void setActive(boolean visible) {
    }

    /** The flow tab's view. */
    public static final class FlowFragment extends BaseFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            return inflater.inflate(R.layout.page_flow, container, false);
        }
    }
}
