package unnamed;

import android.support.annotation.NonNull;

/**
 * The actions of an episode's menu (favourite or not, more episodes of its show, share); the
 * screen runs the one picked, through its page.
 */
final class EpisodeMenuFactory implements Listener.Source<Episode> {
    @NonNull
    private final ScreenContext screen;

    EpisodeMenuFactory(@NonNull ScreenContext screen) {
        this.screen = screen;
    }

    @NonNull
    @Override
    public MenuActions.MenuAction[] getActions(@NonNull Episode episode) {
        return MenuActions.buildCollectionActions(screen, episode);
    }

    @Override
    public void onActionSelected(@NonNull MenuActions.MenuAction action) {
        screen.handleActivityResult(screen, action);
    }
}
