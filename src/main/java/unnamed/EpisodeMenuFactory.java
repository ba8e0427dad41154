package unnamed;

import android.content.Intent;
import android.support.annotation.NonNull;

/**
 * The actions of an episode's menu (favourite or not, more episodes of its show, share); the one
 * picked runs here, on the episode it was built for.
 */
final class EpisodeMenuFactory implements Listener.Source<Episode> {
    /** The ids of the actions that {@link MenuActions#buildCollectionActions} builds. */
    private static final int ACTION_SHARE = 11;
    private static final int ACTION_ADD_FAVOURITE = 44;
    private static final int ACTION_REMOVE_FAVOURITE = 45;
    private static final int ACTION_MORE_EPISODES = 46;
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

    /**
     * Favourites change on the server, so offline the user is asked to go back online first. The
     * show's other episodes are on the show's page.
     */
    @Override
    public void onActionSelected(@NonNull MenuActions.MenuAction action) {
        if (!(action.value instanceof Episode)) {
            return;
        }
        Episode episode = (Episode) action.value;
        EpisodesRepository favourites = AnalyticsContext.getInstance().episodesRepository;
        switch (action.actionId) {
            case ACTION_ADD_FAVOURITE:
                OfflineDialogs.checkOnlineAndRun(screen, new ItemAddAction(favourites, episode));
                break;
            case ACTION_REMOVE_FAVOURITE:
                OfflineDialogs.checkOnlineAndRun(screen, new ItemRemoveAction(favourites, episode));
                break;
            case ACTION_MORE_EPISODES:
                if (episode.showId != null) {
                    DeepLinkNavigator.Factory.getHandler(screen).setDeepLink(new TalkPlaylistDeepLink.Builder(episode.showId).build()).execute();
                }
                break;
            case ACTION_SHARE:
                CharSequence appName = screen.getApplicationInfo().loadLabel(screen.getPackageManager());
                Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT,
                        Strings.get("share.api.talkepisode.text", episode.title, episode.subtitle, appName, episode.link == null ? "" : episode.link));
                screen.startActivity(Intent.createChooser(send, Strings.get("action.share")));
                break;
            default:
                break;
        }
    }
}
