/*
 * Maps each kind of screen to the activity class that shows it, with no state of its own, so a
 * caller may ask in any order and as often as it likes and always gets the same class. Several
 * kinds share one activity: the main screen takes the downloaded, generic, tab, go-to-page,
 * playlists and flow screens; the launcher's screen takes the extras, images and uri screens; the
 * generated page screen takes the talk show list, top playlists and new releases; the web page
 * screen takes the offers and the licence landing.
 */
package unnamed;

import android.app.Activity;

import com.deezer.feature.home.MainActivity;

/**
 * Names the activity that shows each kind of screen, so that a link only says which screen it wants.
 * Callers ask in two styles, getXActivity() and xActivity(). The main screen ({@link MainActivity})
 * takes the links to its tabs; until the other screens have activities of their own, the
 * launcher's host screen stands for them.
 */
public final class ActivityRegistry {
    /**
     * The album playlist screen is the playlist creation screen, not the playlist screen of
     * playlistActivity().
     */
    public final Class<? extends Activity> albumPlaylistActivity() {
        return com.deezer.android.ui.activity.PlaylistCreationActivity.class;
    }

    /**
     * Downloaded content has no activity of its own: the main screen shows it as one of its tabs.
     */
    public final Class<? extends Activity> downloadedActivity() {
        return MainActivity.class;
    }

    /**
     * Like getImagesActivity() and uriActivity(), this falls back to the launcher's host screen.
     */
    public final Class<? extends Activity> extrasActivity() {
        return LauncherActivity.class;
    }

    public final Class<? extends Activity> genericActivity() {
        return MainActivity.class;
    }

    public final Class<? extends Activity> getAppActivity() {
        return AppActivity.class;
    }

    public final Class<? extends Activity> getContentActivity() {
        return ContentActivity.class;
    }

    public final Class<? extends Activity> getImagesActivity() {
        return LauncherActivity.class;
    }

    public final Class<? extends Activity> getLabsActivity() {
        return com.deezer.android.ui.activity.LabsActivity.class;
    }

    public final Class<? extends Activity> getMainActivity() {
        return MainActivity.class;
    }

    /**
     * The navigation screen is the end-of-trial screen, so a link that asks for navigation opens
     * that screen.
     */
    public final Class<? extends Activity> getNavigationActivity() {
        return EndOfTrialActivity.class;
    }

    public final Class<? extends Activity> getProfileActivity() {
        return ProfileActivity.class;
    }

    public final Class<? extends Activity> getSettingsActivity() {
        return com.deezer.android.ui.activity.SettingsListActivity.class;
    }

    /**
     * Returns the same class as tabActivity(), so a caller may use either style.
     */
    public final Class<? extends Activity> getTabActivity() {
        return MainActivity.class;
    }

    /**
     * The talk show list is a generated page, the same activity as getTopPlaylistsActivity(),
     * newReleasesActivity() and getGeneratedPageActivity().
     */
    public final Class<? extends Activity> getTalkShowListActivity() {
        return GeneratedPageActivity.class;
    }

    public final Class<? extends Activity> getTopPlaylistsActivity() {
        return GeneratedPageActivity.class;
    }

    public final Class<? extends Activity> goToPageActivity() {
        return MainActivity.class;
    }

    public final Class<? extends Activity> lyricsActivity() {
        return LyricsActivity.class;
    }

    public final Class<? extends Activity> newReleasesActivity() {
        return GeneratedPageActivity.class;
    }

    public final Class<? extends Activity> onboardingActivity() {
        return OnboardingActivity.class;
    }

    /** The screen that PlainDeepLink opens: the creation of a profile (the profile list's "add"). */
    public final Class<? extends Activity> plainActivity() {
        return com.deezer.android.ui.activity.ProfileCreationActivity.class;
    }

    public final Class<? extends Activity> playlistsActivity() {
        return MainActivity.class;
    }

    public final Class<? extends Activity> queueActivity() {
        return QueueActivity.class;
    }

    public final Class<? extends Activity> tabActivity() {
        return MainActivity.class;
    }

    public final Class<? extends Activity> uriActivity() {
        return LauncherActivity.class;
    }

    /**
     * Switching profiles has its own screen, apart from plainActivity(), which creates a profile.
     */
    public final Class<? extends Activity> getProfileSwitchActivity() {
        return com.deezer.android.ui.activity.ProfileSwitchActivity.class;
    }

    public final Class<? extends Activity> relogConfigActivity() {
        return com.deezer.android.ui.activity.RelogConfigActivity.class;
    }

    public final Class<? extends Activity> getOffersActivity() {
        return OffersActivity.class;
    }

    public final Class<? extends Activity> getFlowActivity() {
        return MainActivity.class;
    }

    public final Class<? extends Activity> getGeneratedPageActivity() {
        return GeneratedPageActivity.class;
    }

    public final Class<? extends Activity> getGenreActivity() {
        return GenreActivity.class;
    }

    public final Class<? extends Activity> getLatestEpisodesActivity() {
        return LatestEpisodesActivity.class;
    }

    public final Class<? extends Activity> getSearchResultsActivity() {
        return SearchActivity.class;
    }

    public final Class<? extends Activity> getTalkShowActivity() {
        return TalkShowActivity.class;
    }

    public final Class<? extends Activity> getTalkShowSummaryActivity() {
        return TalkShowSummaryActivity.class;
    }

    /**
     * The playlist screen itself, apart from the creation screen of albumPlaylistActivity().
     */
    public final Class<? extends Activity> playlistActivity() {
        return com.deezer.android.ui.activity.PlaylistActivity.class;
    }

    public final Class<? extends Activity> inAppPurchaseActivity() {
        return InAppPurchaseActivity.class;
    }

    /**
     * The licence landing page opens in the web page screen, the same class as
     * getOffersActivity().
     */
    public final Class<? extends Activity> licenceLandingActivity() {
        return OffersActivity.class;
    }

    /**
     * When the trial ends, the screen that offers the ad-supported plan is opened.
     */
    public final Class<? extends Activity> getTrialEndActivity() {
        return com.deezer.android.ui.activity.SupportedByAdsActivity.class;
    }

    public final Class<? extends Activity> getWhyAdsActivity() {
        return WhyAdsActivity.class;
    }

    public final Class<? extends Activity> getAppUpdateActivity() {
        return AppUpdateActivity.class;
    }
}
