package unnamed;

import android.os.Bundle;

/**
 * The screen of another user's profile (the profile link with the user's id): the user's page,
 * with the user's public content and the follow or unfollow action in its menu.
 */
public final class ProfileActivity extends HostActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String id = getIntent().getStringExtra("contentId");
        showPage(new ProfileFragment(Injector.get().profileRepository.profile(id == null ? "" : id),
                new ContentParams(getIntent().getExtras()), ContentFragment.componentOf(this)));
    }
}
