package unnamed;

import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a profile's talk episodes: a filter row while the list shows all its content, then
 * one row per episode (a row that sums up a list of episodes, such as the latest episodes, shows
 * as a header, and a tap opens that list), or the row of the list's state.
 */
public final class EpisodeAdapter extends StatefulAdapter {
    private static final int TYPE_FILTER = 0;
    private static final int TYPE_EPISODE = 1;
    private static final int TYPE_SUMMARY = 2;

    /**
     * The episodes shown, in order.
     */
    public static final class Items {
        @NonNull
        private final EpisodeAdapter adapter;
        @NonNull
        private List<Episode> episodes = new ArrayList<Episode>();

        Items(@NonNull EpisodeAdapter adapter) {
            this.adapter = adapter;
        }

        public final void setItems(@NonNull List<Episode> episodes) {
            this.episodes = episodes;
            adapter.notifyDataSetChanged();
        }

        @NonNull
        public final List<Episode> getItems() {
            return episodes;
        }
    }

    @NonNull
    public final Items items = new Items(this);
    @NonNull
    private final EpisodeListener listener;
    @NonNull
    private final ScrollListener filterListener;
    @NonNull
    private final SwipeRefreshLayout.OnRefreshListener refreshListener;
    /** The rows show the episode's show (the list mixes shows of other people's choice). */
    private final boolean showShow;
    /** The rows offer their menu (the user's own list). */
    private final boolean showMenu;

    /**
     * @param errorAction the action of the error row's button
     */
    public EpisodeAdapter(@NonNull EpisodeListener listener, @NonNull PageListener errorAction,
                          @NonNull ScrollListener filterListener, @NonNull SwipeRefreshLayout.OnRefreshListener refreshListener,
                          boolean showShow, boolean showMenu) {
        super(errorAction);
        this.listener = listener;
        this.filterListener = filterListener;
        this.refreshListener = refreshListener;
        this.showShow = showShow;
        this.showMenu = showMenu;
    }

    /** The filter row leads while the list shows all its episodes. */
    private int headerCount() {
        return stateController.state == STATE_CONTENT && !items.episodes.isEmpty() ? 1 : 0;
    }

    @Override
    protected int getContentCount() {
        return headerCount() + items.episodes.size();
    }

    @Override
    protected int getContentViewType(int position) {
        if (position < headerCount()) {
            return TYPE_FILTER;
        }
        return isSummary(episodeAt(position)) ? TYPE_SUMMARY : TYPE_EPISODE;
    }

    @NonNull
    private Episode episodeAt(int position) {
        return items.episodes.get(position - headerCount());
    }

    private static boolean isSummary(@NonNull Episode episode) {
        return episode.episodeCount > 0;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createContentHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_FILTER) {
            return createFilterHolder(inflater, parent, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    filterListener.resetFilter();
                }
            });
        }
        return new EpisodeHolder(inflater.inflate(R.layout.row_episode, parent, false), viewType == TYPE_SUMMARY);
    }

    @Override
    protected void bindContent(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EpisodeHolder) {
            ((EpisodeHolder) holder).bind(episodeAt(position));
        }
    }

    /** A tap on the empty state loads the list again. */
    @Override
    protected void onEmptyClick() {
        refreshListener.onRefresh();
    }

    /**
     * The row of an episode, or of a summary of episodes.
     */
    final class EpisodeHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private final boolean summary;
        private final TextView title;
        private final TextView subtitle;
        private final ImageView cover;
        private final View menu;
        private Episode episode;

        EpisodeHolder(@NonNull View row, boolean summary) {
            super(row);
            this.summary = summary;
            this.title = (TextView) row.findViewById(R.id.item_title);
            this.subtitle = (TextView) row.findViewById(R.id.item_subtitle);
            this.cover = (ImageView) row.findViewById(R.id.cover);
            this.menu = row.findViewById(R.id.item_menu);
            row.setOnClickListener(this);
            if (!summary) {
                row.setOnLongClickListener(this);
                menu.setOnClickListener(this);
            }
            menu.setVisibility(showMenu && !summary ? View.VISIBLE : View.GONE);
        }

        void bind(@NonNull Episode episode) {
            this.episode = episode;
            title.setText(episode.title);
            CharSequence line = summary || showShow ? episode.subtitle : null;
            subtitle.setText(line);
            subtitle.setVisibility(TextUtils.isEmpty(line) ? View.GONE : View.VISIBLE);
            if (summary) {
                Glide.clear(cover);
                cover.setImageResource(R.drawable.episode_cover_placeholder);
            } else {
                Glide.with(cover.getContext()).load(episode).placeholder(R.drawable.episode_cover_placeholder)
                        .error(R.drawable.episode_cover_error).into(cover);
            }
        }

        @Override
        public void onClick(View view) {
            if (view == menu) {
                listener.onEpisodeMenuClick(view, episode);
            } else {
                listener.onEpisodeClick(episode);
            }
        }

        @Override
        public boolean onLongClick(View view) {
            return listener.onEpisodeLongClick(view, episode);
        }
    }
}
