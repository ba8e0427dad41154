package unnamed;

/**
 * The screen that the launcher opens.
 */
public final class LauncherActivity extends ScreenContext {
    @Override
    protected ScreenController getScreenController() {
        return new TextHeaderPage(this, Strings.get("title.welcome"));
    }
}
