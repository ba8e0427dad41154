package unnamed;

import android.support.annotation.NonNull;

/**
 * What a screen's radio actions ({@link ActionController}) play with: the app's component and
 * the signed-in user's offer.
 */
public final class ActionDependencies {
    @NonNull
    final DiComponent component;
    @NonNull
    final UserSettings offer;

    private ActionDependencies(@NonNull DiComponent component, @NonNull UserSettings offer) {
        this.component = component;
        this.offer = offer;
    }

    /** The screen's: the user's offer as the user's data gives it, none before the data came. */
    @NonNull
    public static ActionDependencies from(@NonNull ScreenContext screen) {
        UserData data = AppComponents.getCoreComponent(screen).getDataStore().userData;
        return new ActionDependencies(AppComponents.from(screen).component,
                data != null && data.settings != null ? data.settings : new UserSettings());
    }
}
