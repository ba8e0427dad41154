/*
 * Makes this holder the play button's click listener, so `onClick` tells the button apart from any
 * other clicked view by its id.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.deezer.android.ui.recyclerview.widget.dynamicpage.DynamicListItemWithPlayButtonView;

/**
 * Row of a content page's list with a play button: the button plays the item, a tap elsewhere
 * opens it.
 */
public final class PlayButtonHolder extends CardHolder {

    public PlayButtonHolder(@NonNull Fragment fragment, @NonNull DynamicListItemWithPlayButtonView view, @NonNull ActionListener clickHandler,
                            @NonNull IndexedTrackSource playing, @NonNull BitmapTransformation transform) {
        super(fragment, view, clickHandler, playing, transform);
        View play = view.findViewById(R.id.item_play);
        play.setOnClickListener(this);
        // Gives accessibility services a spoken label for the play button.
        play.setContentDescription(Strings.get("action.play"));
    }

    @Override
    public void onClick(View view) {
        // Without a bound item a tap does nothing.
        if (item == null) {
            return;
        }
        if (view.getId() == R.id.item_play) {
            play(item);
        } else {
            open(item);
        }
    }
}
