/*
 * Binds an Episode into a talk-show details row showing a fixed localized header and the episode
 * title.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public final class TalkShowDetailsBinder implements ItemBinder {

    private final PlaylistHeaderFactory textResources;

    public TalkShowDetailsBinder(PlaylistHeaderFactory textResources) {
        this.textResources = textResources;
    }

    @Override
    public ItemBinderAdapter.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_view_talkshow_details, parent, false);
        return new TalkShowDetailsViewHolder(view, textResources);
    }

    @Override
    public void bindViewHolder(Object item, ViewHolder holder, List payloads) {
        Episode episode = (Episode) item;
        TalkShowDetailsViewHolder viewHolder = (TalkShowDetailsViewHolder) holder;
        String title = episode.title;

        // The scroll position is reset to 0 on every bind, so a recycled holder does not carry
        // over the previous episode's value.
        viewHolder.scrollPosition = 0;

        viewHolder.headerView.setText(Strings.get("title.talk.show.details"));
        viewHolder.titleView.setText(title);
        // A new global-layout listener is registered on every bind and is given the holder, so it
        // can act once the new title has been laid out.
        viewHolder.titleView.getViewTreeObserver().addOnGlobalLayoutListener(new TalkShowDetailsLayoutListener(viewHolder));
    }
}
