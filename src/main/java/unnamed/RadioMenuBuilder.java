/*
 * Builds a radio's menu and carries out the chosen action. getActions offers add or remove by the
 * radio's favourite flag, then share, and each entry holds the radio as its value.
 * onActionSelected reads the radio back from that value, then calls the favourites service or
 * shares the radio's title.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * The menu of a radio of a list: make it a favourite or no longer one, share it.
 */
final class RadioMenuBuilder implements Listener.Source<Radio> {
    private static final int ACTION_SHARE = 8;
    private static final int ACTION_REMOVE_FAVOURITE = 23;
    private static final int ACTION_ADD_FAVOURITE = 26;

    @NonNull
    private final Context context;

    RadioMenuBuilder(@NonNull Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public MenuActions.MenuAction[] getActions(@NonNull Radio radio) {
        // The first entry follows radio.favorite as it is when the menu is built: a favourite gets
        // the remove action (23), any other radio the add action (26).
        return new MenuActions.MenuAction[]{
                MenuActions.getActionWithValue(radio.favorite ? ACTION_REMOVE_FAVOURITE : ACTION_ADD_FAVOURITE, radio),
                MenuActions.getActionWithValue(ACTION_SHARE, radio)};
    }

    @Override
    public void onActionSelected(@NonNull MenuActions.MenuAction action) {
        // An action whose value is not a radio does nothing.
        if (!(action.value instanceof Radio)) {
            return;
        }
        Radio radio = (Radio) action.value;
        FavoriteService favorites = AnalyticsContext.get().favoriteService;
        switch (action.actionId) {
            case ACTION_ADD_FAVOURITE:
                // The toast pairs a success and a failure message, each naming the radio's title;
                // the radio's own favourite flag is left as it is here.
                favorites.add(radio.id).compose(DialogHelper.toastFeedback(Strings.get("toast.library.radio.added", radio.title),
                        Strings.get("toast.library.radio.add.failed", radio.title))).run();
                break;
            case ACTION_REMOVE_FAVOURITE:
                favorites.remove(radio.id).compose(DialogHelper.toastFeedback(Strings.get("toast.library.radio.removed", radio.title),
                        Strings.get("toast.library.radio.remove.failed", radio.title))).run();
                break;
            case ACTION_SHARE:
                ContentShare.share(context, radio.title);
                break;
            default:
                break;
        }
    }
}
