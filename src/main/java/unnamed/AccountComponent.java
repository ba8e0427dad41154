package unnamed;

import javax.inject.Provider;

/**
 * The objects of a screen that shows the account's settings; the account presenter is made once,
 * when a dialog first asks for it, and shared by the screen's dialogs.
 */
public final class AccountComponent {
    private AccountPresenter accountPresenter;

    public synchronized AccountPresenter getAccountPresenter() {
        if (accountPresenter == null) {
            accountPresenter = (AccountPresenter) AccountPresenterFactory.create(new PresenterModule(),
                    new Provider<DataManager>() {
                        @Override
                        public DataManager get() {
                            return new DataManager();
                        }
                    }, new Provider<SettingsManager>() {
                        @Override
                        public SettingsManager get() {
                            return new SettingsManager();
                        }
                    }).get();
        }
        return accountPresenter;
    }
}
