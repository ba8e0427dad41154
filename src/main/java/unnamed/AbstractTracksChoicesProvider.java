/*
 * Shows Playlist choices as rows with a track-count line, the playlist title below it and an icon
 * that Glide loads from the item. Rows are reused through a TitleSubtitleHolder kept in the view's
 * tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

public abstract class AbstractTracksChoicesProvider extends AbstractChoicesProvider<Playlist> {
    public AbstractTracksChoicesProvider(ChangeListener<Playlist> notifier) {
        super(notifier, Playlist.class);
    }

    protected final View bindView(LayoutInflater inflater, Playlist item, View convertView, ViewGroup parent) {
        TitleSubtitleHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(2130968971, parent, false);
            holder = new TitleSubtitleHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (TitleSubtitleHolder) convertView.getTag();
        }
        Context context = this.context;
        // The plural key is chosen only for more than one track, and a negative count is shown as
        // 0: 5 gives the plural key with "5", 1 gives the singular key with "1", and -2 gives the
        // singular key with "0".
        String countText = item.getTrackCount() > 1 ? "tracks.count.plural" : "tracks.count.single";
        Object[] objArr = new Object[1];
        int count = item.getTrackCount();
        if (count < 0) {
            count = 0;
        }
        objArr[0] = Integer.toString(count);
        holder.getTitleView().setText(Strings.format(countText, objArr));
        holder.getSubtitleView().setText(item.getTitle());
        Glide.with(context).load(item).placeholder(2130838141).into(holder.getIconView());
        return convertView;
    }
}
