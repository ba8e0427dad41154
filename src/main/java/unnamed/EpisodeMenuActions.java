/*
 * Gives the menu actions of the episode fixed at construction. Each call to actionsFor returns
 * MenuActions.buildCollectionActions for that context and episode, whatever AdInfo is passed in.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * The menu actions of a podcast episode (see {@link MenuActions#buildCollectionActions}).
 */
public final class EpisodeMenuActions implements ItemMenuHandler.Source<AdInfo> {
    private final Context context;
    @NonNull
    private final Episode episode;

    public EpisodeMenuActions(@NonNull Context context, @NonNull Episode episode, boolean first, boolean second) {
        this.context = context;
        this.episode = episode;
    }

    @Override
    public final MenuActions.MenuAction[] actionsFor(AdInfo info) {
        return MenuActions.buildCollectionActions(context, episode);
    }
}
