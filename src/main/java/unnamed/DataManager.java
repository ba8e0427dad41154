package unnamed;

import org.json.JSONObject;

/**
 * The account's data on the server: the calls that change the signed-in user's email and
 * password. The passwords arrive encrypted ({@link UserInfoEncryption}); the outcome goes to the
 * callback, on a worker thread.
 */
public class DataManager {
    /** Queue priority of the account's calls; they replace no other request. */
    private static final int COMMAND = 10;

    /** The outcome of a call: null when it succeeded, else the server's refusal. */
    public interface Outcome {
        void onDone(Content error);
    }

    public void changeEmail(String currentEmail, String password, String newEmail, Outcome outcome) {
        call("user.changeEmail", outcome, "old_email", currentEmail, "password", password, "new_email", newEmail);
    }

    public void changePassword(String oldPassword, String newPassword, Outcome outcome) {
        call("user.changePassword", outcome, "old_password", oldPassword, "new_password", newPassword);
    }

    private static void call(String method, final Outcome outcome, Object... params) {
        new RequestExecutor().execute(new NetworkRequest(COMMAND, method, true, params) {
            @Override
            protected void onSuccess(JSONObject results) {
                outcome.onDone(null);
            }

            @Override
            protected void onFailure() {
                outcome.onDone(new ErrorContent(0, errorMessage));
            }
        });
    }
}
