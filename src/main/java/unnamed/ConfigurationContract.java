/*
 * Pairs the configuration screen's presenter, which handles the primary action and item clicks and
 * exposes the ReloginFlow, with a view that receives it.
 */
package unnamed;

public interface ConfigurationContract {
    interface Presenter extends LifecyclePresenter {
        void onPrimaryAction();

        void onItemClick(int index);

        ReloginFlow getConfiguration();
    }

    interface View2 {
        void setPresenter(Presenter presenter);
    }
}
