package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.deezer.core_ui.labels.LabelView;

import android.graphics.Bitmap;

/**
 * A live-radio row whose on-air text is a label on the cover (when the layout has one). A tap
 * hands the row's genre to the factory.
 */
public final class LiveRadioLabelViewHolder extends ViewHolder<Genre> {
    Genre genre;
    @Nullable
    final LabelView label;
    final LabelModel.Builder labelBuilder = new LabelModel.Builder();
    final TextView subtitle;
    final TextView description;
    final CoverFrame cover;
    /** Crops the cover to the row's square, one per row. */
    final Transformation<Bitmap> transformation;

    private LiveRadioLabelViewHolder(View itemView, @NonNull final LiveRadioFactory factory) {
        super(itemView);
        label = (LabelView) itemView.findViewById(R.id.live_radio_label);
        subtitle = (TextView) itemView.findViewById(R.id.live_radio_subtitle);
        description = (TextView) itemView.findViewById(R.id.live_radio_description);
        cover = (CoverFrame) itemView.findViewById(R.id.live_radio_cover);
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

    static LiveRadioLabelViewHolder create(LayoutInflater inflater, ViewGroup parent, @NonNull LiveRadioFactory factory) {
        return new LiveRadioLabelViewHolder(inflater.inflate(R.layout.item_live_radio_label, parent, false), factory);
    }
}
