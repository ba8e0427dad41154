/*
 * Deferred action that adds the captured episode to the captured collection when performed; the
 * Context argument is not used.
 */
package unnamed;

import android.content.Context;

public final class ItemAddAction extends ContextCallback {

    final EpisodeCollection collection;
    final Episode episode;

    public ItemAddAction(EpisodeCollection collection, Episode episode) {
        this.collection = collection;
        this.episode = episode;
    }

    @Override
    public final void perform(Context context) {
        collection.add(episode);
    }
}
