/*
 * Binds Episode items into CoverItemViewHolder rows and loads the cover with Glide unless the
 * episode's status marks it hidden. The holder keeps the bound episode, and its view receives that
 * episode and the holder's size only after the cover and the menu have been set.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

public final class CoverItemBinder2 implements ItemBinder {

    private final CoverLoader coverLoader;
    private final int size;

    public CoverItemBinder2(@NonNull CoverLoader coverLoader, int size) {
        this.coverLoader = coverLoader;
        this.size = size;
    }

    @Override
    public ItemBinderAdapter.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return CoverItemViewHolder.create(inflater, parent, coverLoader, size);
    }

    @Override
    public void bindViewHolder(Object item, ItemBinderAdapter.ViewHolder holder, List payloads) {
        Episode episode = (Episode) item;
        CoverItemViewHolder viewHolder = (CoverItemViewHolder) holder;
        viewHolder.episode = episode;

        boolean hidden = BoolUtils.isHidden(viewHolder.episode.status);
        ImageView view = viewHolder.view.getCoverView();

        // A hidden episode gets a fixed default cover and no menu. Glide.clear first cancels any
        // load still pending for this recycled view, so that load cannot later replace the default
        // image.
        if (hidden) {
            Glide.clear(view);
            view.setImageResource(R.drawable.default_cover_pictures_72dp);
            viewHolder.view.getMenuView().setVisibility(View.GONE);
        }
        else {
            Glide.with(view.getContext())
                    .load(viewHolder.episode)
                    .placeholder(R.drawable.content_placeholder)
                    .error(R.drawable.temp_placeholder)
                    .transform(viewHolder.coverTransform)
                    .into(view);

            // The menu is made visible again here because a recycled holder may have hidden it
            // while it showed a hidden episode.
            viewHolder.view.getMenuView().setVisibility(View.VISIBLE);
        }

        viewHolder.view.bind(viewHolder.episode, viewHolder.size);
    }

}
