/*
 * Fills a live radio row from a Genre: a fixed on-air heading, the genre title, an optional
 * description and a cover loaded by Glide with the holder's transformation.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.util.List;

public final class LiveRadioBinder implements ItemBinder<Genre> {
    @NonNull
    private final LiveRadioFactory factory;

    public LiveRadioBinder(@NonNull LiveRadioFactory factory) {
        this.factory = factory;
    }

    public final ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return LiveRadioViewHolder.create(inflater, parent, this.factory);
    }

    public final void bindViewHolder(Genre item, ViewHolder holder, List<Object> payloads) {
        LiveRadioViewHolder row = (LiveRadioViewHolder) holder;

        // Set first because the Glide request below loads row.genre rather than the item argument.
        row.genre = item;

        row.title.setText(Strings.get("title.liveradio.onair.uppercase"));
        row.subtitle.setText(item.getTitle());

        String description = item.getDescription();
        // TextUtils.isEmpty covers both null and empty text; in that case the view is hidden with
        // GONE so it takes no space, but its old text is left in place.
        if (!TextUtils.isEmpty(description)) {
            row.description.setText(description);
            row.description.setVisibility(View.VISIBLE);
        } else {
            row.description.setVisibility(View.GONE);
        }
        Glide.with(row.itemView.getContext())
                .load(row.genre)
                .placeholder(R.drawable.placeholder_cover)
                .error(R.drawable.ic_error)
                .transform(new BitmapTransformation[]{row.transformation})
                .into(row.cover);
    }
}
