package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.deezer.android.ui.activity.LoginPageActivity;

/**
 * What needs a signed-in user checks for one first.
 */
public final class LoginChecks {
    private LoginChecks() {
    }

    /**
     * Whether a user is signed in; if not, with showLogin, the welcome screen opens to sign in.
     */
    public static boolean ensureLoggedIn(@NonNull Context context, boolean showLogin) {
        if (UserSession.isLoggedIn(AppConfig.getInstance())) {
            return true;
        }
        if (showLogin) {
            context.startActivity(new Intent(context, LoginPageActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        return false;
    }
}
