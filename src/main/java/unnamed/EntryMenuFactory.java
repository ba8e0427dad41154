package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * The menu of an app of the user's library: remove it from the library.
 */
final class EntryMenuFactory implements Listener.Source<Entry> {
    /** "Remove from favourites". */
    private static final int ACTION_REMOVE = 50;
    @NonNull
    private final ToolbarHost host;

    EntryMenuFactory(@NonNull ToolbarHost host) {
        this.host = host;
    }

    @NonNull
    @Override
    public MenuActions.MenuAction[] getActions(@NonNull Entry entry) {
        return new MenuActions.MenuAction[]{MenuActions.getActionWithValue(ACTION_REMOVE, entry)};
    }

    /**
     * Removing needs the server, so offline the user is asked to go back online first.
     */
    @Override
    public void onActionSelected(@NonNull final MenuActions.MenuAction action) {
        if (action.actionId == ACTION_REMOVE && action.value instanceof Entry) {
            final Entry entry = (Entry) action.value;
            OfflineDialogs.checkOnlineAndRun(host, new GuardedAction(true) {
                @Override
                public void execute(Context context) {
                    AnalyticsContext.get().libraryRepository.removeEntry(entry);
                }
            });
        }
    }
}
