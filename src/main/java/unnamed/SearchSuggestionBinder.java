/*
 * Binds a query string into a SearchSuggestionViewHolder and marks it when it matches the track
 * the holder's source reports. A single-track holder builds one TrackItem from the query. Any
 * other holder builds a primary and a secondary TrackItem from the same query.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public final class SearchSuggestionBinder implements ItemBinder {

    @NonNull private final SuggestionSource playlistSource;
    @NonNull private final IndexedTrackSource resources;
    @NonNull private final boolean enabled;

    public SearchSuggestionBinder(@NonNull SuggestionSource playlistSource, @NonNull IndexedTrackSource resources, @NonNull boolean enabled) {
        this.playlistSource = playlistSource;
        this.resources = resources;
        this.enabled = enabled;
    }

    @Override
    public ItemBinderAdapter.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return SearchSuggestionViewHolder.create(inflater, parent, playlistSource, resources, enabled);
    }

    @Override
    public void bindViewHolder(Object item, ViewHolder holder, List payloads) {
        String query = (String) item;
        SearchSuggestionViewHolder viewHolder = (SearchSuggestionViewHolder) holder;
        // The branch is chosen by the holder's isTrack flag, not by the item.
        if (viewHolder.isTrack) {

            viewHolder.item = new TrackItem(SocialMixType.SEARCH_TRACK, query);

            // On a match the holder is bound at the source's current index. Without a match it is
            // bound at -1, which also replaces any position left on a recycled holder.
            if (ItemMatcher.matches(viewHolder.item, viewHolder.source.getTrack(), true)) {
                viewHolder.bindPosition(viewHolder.source.getIndex());
            }
            else {
                viewHolder.bindPosition(-1);
            }

        }
        else {
            viewHolder.first = new TrackItem(SocialMixType.SEARCH_PRIMARY, query);
            viewHolder.second = new TrackItem(SocialMixType.SEARCH_SECONDARY, query);

            // A match on either of the two items is enough to bind the source's index.
            if (ItemMatcher.matches(viewHolder.first, viewHolder.source.getTrack(), true) ||
                    ItemMatcher.matches(viewHolder.second, viewHolder.source.getTrack(), true)) {
                viewHolder.bindPosition(viewHolder.source.getIndex());
            }
            else {
                viewHolder.bindPosition(-1);
            }
        }
    }
}
