package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * The menu of an episode of a show's page: the actions of an episode's menu
 * ({@link EpisodeMenuFactory}), for the episode of the row.
 */
final class ShowItemMenu implements Listener.Source<EpisodeTrack> {
    @NonNull
    private final Episode show;
    @NonNull
    private final EpisodeMenuFactory menu;

    ShowItemMenu(@NonNull Context context, @NonNull Episode show, boolean showShow, boolean showShare) {
        this.show = show;
        this.menu = new EpisodeMenuFactory((ScreenContext) context);
    }

    @NonNull
    @Override
    public MenuActions.MenuAction[] getActions(@NonNull EpisodeTrack track) {
        Episode episode = new Episode();
        episode.id = track.getId();
        episode.title = track.getTitle();
        episode.subtitle = show.title;
        episode.showId = show.id;
        return menu.getActions(episode);
    }

    @Override
    public void onActionSelected(@NonNull MenuActions.MenuAction action) {
        menu.onActionSelected(action);
    }
}
