package unnamed;

import android.support.annotation.NonNull;

/**
 * What a content page gets from the screen that shows it: the loader that plays and opens the
 * page's content, and runs what it opens on that screen.
 */
public final class PageArguments {
    @NonNull
    final ScreenContext host;
    @NonNull
    final ContentLoader loader;

    public PageArguments(@NonNull ScreenContext host) {
        this.host = host;
        this.loader = new ContentLoader(new GenreRepository(), new ContentLoader.ActionDispatcher() {
            @Override
            public void dispatch(GuardedAction action) {
                OfflineDialogs.checkOnlineAndRun(PageArguments.this.host, action);
            }
        }, AppComponents.from(host).component, offer(host), host);
    }

    /** The signed-in user's offer, which the loader's plays follow; none before the user's data came. */
    @NonNull
    private static UserSettings offer(@NonNull ScreenContext host) {
        UserData data = AppComponents.getCoreComponent(host).getDataStore().userData;
        return data != null && data.settings != null ? data.settings : new UserSettings();
    }
}
