package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.deezer.android.ui.activity.LoginPageActivity;
import com.deezer.feature.home.MainActivity;

/**
 * The screen that the launcher opens: it leads a signed-in user to the main screen
 * ({@link MainActivity}) and anybody else to the welcome screen ({@link LoginPageActivity}), and
 * closes. A sign-out leads to the welcome screen too.
 */
public final class LauncherActivity extends ScreenContext implements SessionActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Intent.ACTION_MAIN.equals(getIntent().getAction())) {
            startActivity(new Intent(this, UserSession.isActive(AppConfig.getSession()) ? MainActivity.class : LoginPageActivity.class));
            finish();
        }
    }

    /** The user signed out: the welcome screen replaces every screen of the app. */
    @Override
    public void onLogout() {
        startActivity(new Intent(this, LoginPageActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
