/*
 * Supplies the quick-action menu for an artist row and carries out the chosen action. getActions
 * takes the action list from MenuActions.buildQuickActions, and onActionSelected dispatches on the
 * selected action's id.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * The menu of an artist of a list ({@link MenuActions#buildQuickActions}): follow it or not, open
 * its page, share it.
 */
final class ArtistMenuHelper implements Listener.Source<ArtistModel> {
    /**
     * The switch below matches on these ids; an action with any other id falls to default and does
     * nothing.
     */
    private static final int ACTION_SHARE = 10;
    private static final int ACTION_ARTIST = 16;
    private static final int ACTION_ADD_FAVOURITE = 27;
    private static final int ACTION_REMOVE_FAVOURITE = 28;

    @NonNull
    private final Context context;

    ArtistMenuHelper(@NonNull Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public MenuActions.MenuAction[] getActions(@NonNull ArtistModel artist) {
        MenuActions.MenuAction[] actions = MenuActions.buildQuickActions(context, artist, true);
        // A null from the builder becomes the shared empty array, so callers never get null.
        return actions == null ? MenuActions.EMPTY_ACTIONS : actions;
    }

    @Override
    public void onActionSelected(@NonNull MenuActions.MenuAction action) {
        // An action whose value is not an artist is ignored.
        if (!(action.value instanceof ArtistModel)) {
            return;
        }
        ArtistModel artist = (ArtistModel) action.value;
        switch (action.actionId) {
            case ACTION_ADD_FAVOURITE:
            // Both ids go to toggleFollow, which decides the direction from the artist's own
            // followed flag, not from which action was chosen.
            case ACTION_REMOVE_FAVOURITE:
                AnalyticsContext.get().repository.toggleFollow(artist);
                break;
            case ACTION_ARTIST:
                UrlHandler.Factory.createHandler(context).setDeepLink(new ArtistDeepLink.Builder(artist.getId()).build()).execute();
                break;
            case ACTION_SHARE:
                ContentShare.share(context, artist.getName());
                break;
            default:
                break;
        }
    }
}
