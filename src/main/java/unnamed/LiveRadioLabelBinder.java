/*
 * Shows the on-air heading as a label built from the holder's builder, then the genre title, an
 * optional description and a transformed cover loaded by Glide from the genre.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.deezer.core_ui.labels.LabelView;

import java.util.List;

public final class LiveRadioLabelBinder implements ItemBinder<Genre> {
    private final LiveRadioFactory factory;

    public LiveRadioLabelBinder(LiveRadioFactory factory) {
        this.factory = factory;
    }

    public final ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return LiveRadioLabelViewHolder.create(inflater, parent, this.factory);
    }

    public final void bindViewHolder(Genre genre, ViewHolder holder, List<Object> payloads) {
        LiveRadioLabelViewHolder row = (LiveRadioLabelViewHolder) holder;

        row.genre = genre;
        // The holder's label may be null, and then the heading step is skipped entirely.
        if (row.label != null) {
            LabelView label = row.label;
            // A fresh model comes from the builder on each bind, with only its text set before
            // binding.
            LabelModel model = row.labelBuilder.build();
            model.text = Strings.get("title.liveradio.onair.uppercase");
            label.bind(model);
        }
        row.subtitle.setText(genre.getTitle());
        if (!TextUtils.isEmpty(genre.getDescription())) {
            row.description.setText(genre.getDescription());
            row.description.setVisibility(View.VISIBLE);
        } else {
            // Text is cleared as well as hidden so a recycled row keeps nothing from its previous
            // genre.
            row.description.setText(null);
            row.description.setVisibility(View.GONE);
        }
        // No error drawable is set for this load, only a placeholder.
        Glide.with(row.itemView.getContext())
                .load(row.genre)
                .placeholder(R.drawable.placeholder_cover)
                .bitmapTransform(new Transformation[]{row.transformation})
                .into(row.cover.getCover());
    }
}
