/*
 * Builds a live-radio row from the item_live_radio layout and sends its taps to a
 * LiveRadioFactory. create() inflates the layout and passes it to the private constructor. The
 * constructor looks up the title, subtitle, description and cover views once and makes one
 * centre-crop transformation for the row. The genre field is filled in elsewhere when the row is
 * bound, and the click listener reads it only at tap time.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * A live-radio row: the on-air title, the genre, its description and cover. A tap hands the
 * row's genre to the factory.
 */
public final class LiveRadioViewHolder extends ViewHolder<Genre> {
    /**
     * Null until a genre is bound, so a tap before that is ignored by the null check in the
     * listener.
     */
    Genre genre;
    final TextView title;
    final TextView subtitle;
    final TextView description;
    final ImageView cover;
    /** Crops the cover to the row's square, one per row. */
    final BitmapTransformation transformation;

    private LiveRadioViewHolder(View itemView, @NonNull final LiveRadioFactory factory) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.live_radio_title);
        subtitle = (TextView) itemView.findViewById(R.id.live_radio_subtitle);
        description = (TextView) itemView.findViewById(R.id.live_radio_description);
        cover = (ImageView) itemView.findViewById(R.id.live_radio_cover);
        transformation = new CenterCrop(itemView.getContext());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (genre != null) {
                    factory.onLiveRadioClicked(genre);
                }
            }
        });
    }

    static LiveRadioViewHolder create(LayoutInflater inflater, ViewGroup parent, @NonNull LiveRadioFactory factory) {
        return new LiveRadioViewHolder(inflater.inflate(R.layout.item_live_radio, parent, false), factory);
    }
}
