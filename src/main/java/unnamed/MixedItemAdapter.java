/*
 * Adapter over Playable items that takes each title from the item itself and picks a view type
 * from the item's class and editability.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.util.List;

public final class MixedItemAdapter extends BaseItemAdapter {

    public MixedItemAdapter(@NonNull List items) {
        super(items);
    }

    @NonNull
    @Override
    protected String getTitle(Object item) {
        return ((Playable)item).getTitle();
    }

    @Override
    protected int getItemViewType(Object item) {
        Playable playable = (Playable) item;

        // A Playlist maps to one of two constants, depending on whether BoolUtils marks it
        // editable. Any other Playable maps to a third constant.
        if (playable instanceof Playlist) {
            if (BoolUtils.isEditable((Playlist) playable)) {
                return 2131755257;
            }
            return 2131755255;
        }

        return 2131755246;
    }
}
