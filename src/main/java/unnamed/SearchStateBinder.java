/*
 * Decides what a search-state row shows: a progress indicator, or a message with or without a
 * button. The loading flag is checked first, then the connection, then the content. Each visible
 * outcome sets the visibility of all three views, so a recycled holder keeps nothing from its
 * previous state.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v4.widget.TextViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.deezer.android.ui.widget.PlaceholderButton;

import java.util.List;

public final class SearchStateBinder implements ItemBinder {

    @NonNull private final ImageAction searchState;

    public SearchStateBinder(@NonNull ImageAction searchState) {
        this.searchState = searchState;
    }

    @Override
    public ItemBinderAdapter.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return SearchStateViewHolder.create(inflater, parent, searchState);
    }

    @Override
    public void bindViewHolder(Object item, ViewHolder holder, List payloads) {
        SearchStateViewHolder.SearchState state = (SearchStateViewHolder.SearchState) item;
        SearchStateViewHolder viewHolder = (SearchStateViewHolder) holder;
        boolean isLoading = state.isLoading();
        Content content = state.getContent();
        ConnectionState connection = state.getConnection();

        if (!isLoading) {
            // A non-null connection takes priority over content. When online, only the no-data
            // message is shown. When offline, the message and the button are both shown.
            if (connection != null) {

                if (connection.isOnline()) {
                    viewHolder.button.setVisibility(View.GONE);
                    viewHolder.message.setVisibility(View.VISIBLE);
                    viewHolder.progress.setVisibility(View.GONE);
                    viewHolder.message.setText(Strings.get("nodata.search"));
                    return;
                }

                viewHolder.button.setVisibility(View.VISIBLE);
                viewHolder.message.setVisibility(View.VISIBLE);
                viewHolder.progress.setVisibility(View.GONE);
                viewHolder.message.setText(Strings.get("message.search.offline.backonline"));

                PlaceholderButton button = viewHolder.button;
                // The offline button is put in mode 2, labelled with its own show-results text and
                // stripped of all compound drawables.
                button.mode = 2;
                button.setText(button.getShowResultsText());
                TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(button, 0, 0, 0, 0);
                return;
            }

            // ErrorMapper turns the content into an error state, which sets both the button and
            // the message. States 0 and 1 pick offline messages, and 2 and 3 pick the server-error
            // message. Any other value leaves the message text unchanged while the message and the
            // button stay visible.
            if (content != null) {
                viewHolder.button.setVisibility(View.VISIBLE);
                viewHolder.message.setVisibility(View.VISIBLE);
                viewHolder.progress.setVisibility(View.GONE);

                int errorState = ErrorMapper.toErrorState(viewHolder.message.getContext(), content);
                viewHolder.button.setErrorState(errorState);

                switch (errorState) {

                    case 0:
                        viewHolder.message.setText(Strings.get("message.search.offline.noresult"));
                        return;

                    case 1:
                        viewHolder.message.setText(Strings.get("message.search.offlineforced"));
                        return;

                    case 2:
                    case 3:
                        viewHolder.message.setText(Strings.get("message.error.server.v2"));
                        return;

                    default:
                        return;
                }
            }
        }

        // Loading, or nothing to report: show the progress only
        viewHolder.button.setVisibility(View.GONE);
        // This is reached while loading, and also when not loading but both the connection and the
        // content are null.
        viewHolder.message.setVisibility(View.GONE);
        viewHolder.progress.setVisibility(View.VISIBLE);
    }

}
