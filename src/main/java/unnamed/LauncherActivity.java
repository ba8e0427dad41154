package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.deezer.android.ui.activity.LoginPageActivity;

/**
 * The screen that the launcher opens. Nobody signed in yet: the app starts on the welcome screen
 * instead ({@link LoginPageActivity}); a sign-out leads there too.
 */
public final class LauncherActivity extends ScreenContext implements SessionActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Intent.ACTION_MAIN.equals(getIntent().getAction()) && !UserSession.isActive(AppConfig.getSession())) {
            startActivity(new Intent(this, LoginPageActivity.class));
            finish();
        }
    }

    @Override
    protected ScreenController getScreenController() {
        return new TextHeaderPage(this, Strings.get("title.welcome"));
    }

    /** The user signed out: the welcome screen replaces every screen of the app. */
    @Override
    public void onLogout() {
        startActivity(new Intent(this, LoginPageActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
