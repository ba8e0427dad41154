package unnamed;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;

/**
 * A page's Fragment that shows a list. Its page binds a config ({@link BaseConfig}) once the
 * Fragment's views exist; the config's adapter fills the list.
 */
public abstract class BaseFragment3<Config extends BaseConfig> extends BaseFragment {
    public abstract RecyclerView getRecyclerView();

    /**
     * The same as {@link #bindConfig}, the name the list pages bind with.
     */
    @CallSuper
    public void bindState(Config config) {
        bindConfig(config);
    }

    /**
     * Binds the config, as {@link #bindConfig}; pages hand their config through either name, and
     * a Fragment overrides the one it was written with.
     */
    public void setConfig(Config config) {
        bindConfig(config);
    }

    /**
     * Binds the config, as {@link #bindConfig}, under the name the content pages bind with.
     */
    public final void setPresenter(Config config) {
        bindConfig(config);
    }

    @CallSuper
    public void bindConfig(Config config) {
        getRecyclerView().setAdapter((RecyclerView.Adapter) config.adapter);
    }
}
