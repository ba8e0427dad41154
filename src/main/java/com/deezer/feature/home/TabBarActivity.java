package com.deezer.feature.home;

import unnamed.ScreenContext;

/**
 * The app's main screen, whose tabs show pages.
 */
public abstract class TabBarActivity extends ScreenContext {
    /**
     * A page that names itself for the logs and statistics of the tab screen.
     */
    public interface TitleProvider {
        String getScreenName();
    }
}
