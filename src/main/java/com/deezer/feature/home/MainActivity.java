package com.deezer.feature.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.deezer.android.ui.activity.LoginPageActivity;

import unnamed.AnalyticsContext;
import unnamed.AppConfig;
import unnamed.BaseFragment2;
import unnamed.ContentFragment;
import unnamed.ContentParams;
import unnamed.CustomizationListeners;
import unnamed.CustomizationManager;
import unnamed.FeedTabPage;
import unnamed.FlowPage;
import unnamed.HomePage;
import unnamed.Injector;
import unnamed.ProfileFragment;
import unnamed.R;
import unnamed.SearchActivity;
import unnamed.SessionActivity;
import unnamed.Strings;

/**
 * The app's main screen: its tab bar switches between home (tab 0), my music (1), the feed (2) and
 * the flow (4), each tab showing its page. The "tab" extra of the intent that opens the screen
 * picks the tab, as the links set it; without one, home shows. The player's panel goes in the
 * host's footer, above the tab bar. While it shows, the operator customisation's start-up and
 * roaming pushes show over it when the customisation changes.
 */
public final class MainActivity extends TabBarActivity implements SessionActivity, CustomizationListeners.Listener {
    /** The extra that picks the tab. */
    public static final String EXTRA_TAB = "tab";
    public static final int TAB_HOME = 0;
    public static final int TAB_MY_MUSIC = 1;
    public static final int TAB_FEED = 2;
    public static final int TAB_FLOW = 4;

    private static final int[] TABS = {TAB_HOME, TAB_MY_MUSIC, TAB_FEED, TAB_FLOW};
    private static final String[] LABELS = {"tab.home.uppercase", "tab.mymusic.uppercase", "title.feed.uppercase",
            "title.flow.uppercase"};

    private LinearLayout tabBar;
    /** The tab shown; -1 before the first. */
    private int tab = -1;
    /** The page of the tab shown. */
    private BaseFragment2 shown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tabBar = (LinearLayout) findViewById(R.id.tab_bar);
        for (int i = 0; i < TABS.length; i++) {
            final int index = TABS[i];
            TextView label = new TextView(this);
            label.setText(Strings.get(LABELS[i]));
            label.setGravity(Gravity.CENTER);
            label.setTextColor(ContextCompat.getColorStateList(this, R.color.tab_text));
            int padding = getResources().getDimensionPixelSize(R.dimen.tab_bar_padding);
            label.setPadding(padding, padding, padding, padding);
            label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showTab(index);
                }
            });
            tabBar.addView(label, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        tabBar.setVisibility(View.VISIBLE);
        showTab(getIntent().getIntExtra(EXTRA_TAB, TAB_HOME));
        // The page hears of the link that opened the screen (a flow link may ask to play).
        shown.handleIntent(getIntent());
        openSearch(getIntent());
    }

    /** A search link for this screen (its action is SEARCH) opens the search page with its query. */
    private void openSearch(Intent intent) {
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            startActivity(new Intent(this, SearchActivity.class).putExtra("query", intent.getStringExtra("query")));
        }
    }

    /**
     * A link that comes back to this screen picks its tab again; the page shown hears of the link.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        setIntent(intent);
        showTab(intent.getIntExtra(EXTRA_TAB, tab));
        super.onNewIntent(intent);
        openSearch(intent);
    }

    /**
     * Shows the tab's page, unless the tab already shows; a tab that the bar does not have shows
     * home.
     */
    final void showTab(int wanted) {
        int index = indexOf(wanted) < 0 ? TAB_HOME : wanted;
        if (index == tab) {
            return;
        }
        tab = index;
        for (int i = 0; i < TABS.length; i++) {
            tabBar.getChildAt(i).setSelected(TABS[i] == index);
        }
        shown = createPage(index);
        showPage(shown);
    }

    private static int indexOf(int tab) {
        for (int i = 0; i < TABS.length; i++) {
            if (TABS[i] == tab) {
                return i;
            }
        }
        return -1;
    }

    @NonNull
    private BaseFragment2 createPage(int index) {
        switch (index) {
            case TAB_MY_MUSIC:
                // The signed-in user's own page.
                return new ProfileFragment(Injector.get().profileRepository.profile(AppConfig.getUserId()),
                        new ContentParams(getIntent().getExtras()), ContentFragment.componentOf(this));
            case TAB_FEED:
                return new FeedTabPage();
            case TAB_FLOW:
                return new FlowPage();
            default:
                return new HomePage();
        }
    }

    /** The tab shown: 0 home, 1 my music, 2 feed, 4 flow. */
    public final int getTab() {
        return tab;
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsContext.current().customizationListener.register(this);
    }

    @Override
    protected void onStop() {
        AnalyticsContext.current().customizationListener.unregister(this);
        super.onStop();
    }

    /**
     * A customisation came (or changed): its start-up push, once per app version, customisation
     * and user, and its roaming push, which it carries while the user's offer is restricted.
     */
    @Override
    public void onCustomizationChanged() {
        CustomizationManager.checkUpdate();
        CustomizationManager.runAction();
    }

    @Override
    public void onStartupPushShown() {
    }

    /** The user signed out: the welcome screen replaces every screen of the app. */
    @Override
    public void onLogout() {
        startActivity(new Intent(this, LoginPageActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
