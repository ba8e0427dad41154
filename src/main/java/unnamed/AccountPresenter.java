package unnamed;

import android.support.annotation.NonNull;

/**
 * Changes the account's email and password on the server for the account settings' dialogs: each
 * change's state (sent, then finished with its outcome) goes to the dialog that follows it.
 */
public final class AccountPresenter {
    @NonNull
    public final ValueSubject<AccountState> emailState = ValueSubject.of(new AccountState());
    @NonNull
    public final ValueSubject<AccountState> passwordState = ValueSubject.of(new AccountState());

    private final DataManager dataManager;
    private final SettingsManager settingsManager;

    AccountPresenter(DataManager dataManager, SettingsManager settingsManager) {
        this.dataManager = dataManager;
        this.settingsManager = settingsManager;
    }

    /** The password comes encrypted; once the server took the new email, this device keeps it. */
    public void changeEmail(String currentEmail, String password, final String newEmail) {
        emailState.setValue(AccountState.of(AccountState.RUNNING, false, null));
        dataManager.changeEmail(currentEmail, password, newEmail, new DataManager.Outcome() {
            @Override
            public void onDone(Content error) {
                if (error == null) {
                    settingsManager.onEmailChanged(newEmail);
                }
                emailState.setValue(AccountState.of(AccountState.FINISHED, error == null, error));
            }
        });
    }

    /** Both passwords come encrypted. */
    public void changePassword(String oldPassword, String newPassword) {
        passwordState.setValue(AccountState.of(AccountState.RUNNING, false, null));
        dataManager.changePassword(oldPassword, newPassword, new DataManager.Outcome() {
            @Override
            public void onDone(Content error) {
                passwordState.setValue(AccountState.of(AccountState.FINISHED, error == null, error));
            }
        });
    }
}
