/*
 * Shows Artwork choices as list rows. Each row gets a title and a cover image that Glide loads
 * from the item, with a placeholder until the image arrives. Row views are reused through a
 * MediaItemHolder kept in the view's tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

public abstract class AbstractArtworkChoicesProvider extends AbstractChoicesProvider<Artwork> {
    public AbstractArtworkChoicesProvider(ChangeListener<Artwork> notifier) {
        super(notifier, Artwork.class);
    }

    protected final View bindView(LayoutInflater inflater, Artwork item, View convertView, ViewGroup parent) {
        MediaItemHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(2130968976, parent, false);
            holder = new MediaItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MediaItemHolder) convertView.getTag();
        }
        Context c = this.context;
        // A holder whose viewType is 1 shows the alternate title; any other value shows the main
        // title.
        String titleText = holder.viewType != 1 ? item.getTitle() : item.getAlternateTitle();
        holder.getTitleView().setText(titleText);
        Glide.with(c).load(item).placeholder(2130838143).into(holder.getCoverView());
        return convertView;
    }
}
