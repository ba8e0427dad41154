/*
 * Deferred action that removes the captured episode from the captured collection when performed;
 * the Context argument is not used.
 */
package unnamed;

import android.content.Context;

public final class ItemRemoveAction extends ContextCallback {

    final EpisodeCollection collection;
    final Episode episode;

    public ItemRemoveAction(EpisodeCollection collection, Episode episode) {
        this.collection = collection;
        this.episode = episode;
    }

    @Override
    public final void perform(Context context) {
        collection.remove(episode);
    }
}
