package unnamed;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Card of a channel (a genre or mood page); a tap opens the channel.
 */
public final class ChannelViewHolder extends CardHolder {

    public ChannelViewHolder(@NonNull Fragment fragment, @NonNull View itemView, @NonNull ActionListener clickHandler,
                             @NonNull IndexedTrackSource playing, @NonNull BitmapTransformation transform) {
        super(fragment, itemView, clickHandler, playing, transform);
    }
}
