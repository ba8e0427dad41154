package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import java.util.Collections;
import java.util.List;

/**
 * The rows of a list of tracks (the tracks' form): a filter row while the list shows all its
 * tracks, then a row per track (which shows whether the player plays it), or the row of the
 * list's state; a tap plays the track, a press and hold is the list's.
 * <p>
 * The rows of a profile's playlists (the playlists' form): the filter row while the list shows all its content, the row
 * that makes a playlist (the user's own list), then the sections of the sort picked (a caption
 * row for a captioned section): the rows that open a part of the profile and one row per playlist.
 * A playlist's row opens it, its cover plays it, its menu button shows its actions; the row of
 * the content that plays is marked.
 */
public final class PlaylistAdapter extends StatefulAdapter implements AdapterActions, TrackEventOwner,
        PlaylistCreationFactory, ItemRefreshAdapter {
    private static final int TYPE_FILTER = 0;
    private static final int TYPE_CREATE = 1;
    private static final int TYPE_CAPTION = 2;
    private static final int TYPE_LINK = 3;
    private static final int TYPE_PLAYLIST = 4;
    private static final int TYPE_TRACK = 5;

    /** The sections that the list shows, in order. */
    public final class Sections {
        @NonNull
        private List<Section<ListItem>> sections = Collections.emptyList();

        public final void update(@NonNull List<Section<ListItem>> sections) {
            this.sections = sections;
        }
    }

    /**
     * The sections of the list as its letter index reads them (mode 2: the user's own list, 1:
     * another's), for items of the class.
     */
    public static final class PlaylistsMerger {
        @NonNull
        public final PlaylistAdapter adapter;
        @NonNull
        public final Sections sections;
        @NonNull
        public final Class<?> itemClass;
        public final int mode;
        @NonNull
        public final PostProcessors.BeforeClassificationPostProcessOptions options;

        public PlaylistsMerger(@NonNull PlaylistAdapter adapter, @NonNull Sections sections, @NonNull Class<?> itemClass,
                               int mode, @NonNull PostProcessors.BeforeClassificationPostProcessOptions options) {
            this.adapter = adapter;
            this.sections = sections;
            this.itemClass = itemClass;
            this.mode = mode;
            this.options = options;
        }
    }

    /** The top of the profile's playlists, as the list was given it last. */
    public static final class SortHolder {
        @Nullable
        public SortOrder order;

        public final void set(@Nullable SortOrder order) {
            this.order = order;
        }
    }

    @NonNull
    public final Sections sections = new Sections();
    @NonNull
    public final SortHolder sortHolder = new SortHolder();
    /** The user's own list: it leads with the row that makes a playlist. */
    public final boolean selfMode;
    /** The playlists' form's: null in the tracks' form. */
    private final Context context;
    private final ScreenSearch rows;
    private final ContentActionDispatcher dispatcher;
    private final IndexedTrack playing;
    @NonNull
    private final SwipeRefreshLayout.OnRefreshListener refreshListener;
    /** The tracks' form's: the tracks shown, the filter and the track rows (null in the playlists' form). */
    @NonNull
    private final List<Track> tracks = new ArrayList<Track>();
    @Nullable
    private final SearchAware filter;
    @Nullable
    private final PayloadItemBinder trackBinder;
    /** The rows show who made each playlist. */
    private final boolean showOwner;
    /** Rows without the playlist's picture. */
    private final boolean compact;
    /** The rows, as the sections give them: a caption (a CharSequence) or an entry (a ListItem). */
    @NonNull
    private final List<Object> items = new ArrayList<>();

    public PlaylistAdapter(@NonNull Context context, @Nullable BaseFragment host, @NonNull ScreenSearch rows,
                           @NonNull PageListener errorAction, @NonNull ContentActionDispatcher dispatcher,
                           @NonNull IndexedTrack playing, boolean selfMode,
                           @NonNull SwipeRefreshLayout.OnRefreshListener refreshListener, @NonNull ScreenSearch filter,
                           boolean showOwner, boolean compact) {
        super(errorAction);
        this.context = context;
        this.rows = rows;
        this.dispatcher = dispatcher;
        this.playing = playing;
        this.selfMode = selfMode;
        this.refreshListener = refreshListener;
        this.showOwner = showOwner;
        this.compact = compact;
        this.filter = null;
        this.trackBinder = null;
    }

    /** The tracks' form: a list of tracks, a tap plays one. */
    public PlaylistAdapter(@NonNull final SelectionAware selection, @NonNull ImageAction errorAction, @NonNull SearchAware filter,
                           @NonNull SwipeRefreshLayout.OnRefreshListener refresh) {
        super(errorAction);
        this.context = null;
        this.rows = null;
        this.dispatcher = null;
        this.playing = null;
        this.selfMode = false;
        this.showOwner = false;
        this.compact = false;
        this.filter = filter;
        this.refreshListener = refresh;
        this.trackBinder = new PayloadItemBinder(selection, new PlaybackActions() {
            @Override
            public int getTrackState(@NonNull Track track) {
                Track2 selected = selection.getSelectedItem();
                if (selected == null || !track.getId().equals(selected.getId())) {
                    return STATE_NONE;
                }
                return PlayerManager.getInstance().isPlaying() ? STATE_PLAYING : STATE_LOADED;
            }
        });
    }

    /** The tracks' form shows these tracks. */
    public final void setItems(@NonNull List<Track> items) {
        tracks.clear();
        tracks.addAll(items);
        notifyDataSetChanged();
    }

    /** Shows the error state's message. */
    public final void showError(@NonNull CharSequence message) {
        setError(new ErrorItem(3, message));
    }

    /**
     * The leading rows: the filter row (all the content shows; in the tracks' form, with tracks)
     * and the create row (own list).
     */
    private int headerCount() {
        if (trackBinder != null) {
            return stateController.state == STATE_CONTENT && !tracks.isEmpty() ? 1 : 0;
        }
        int count = stateController.state == STATE_CONTENT ? 1 : 0;
        return count + (selfMode && stateController.state != STATE_SEARCH ? 1 : 0);
    }

    @Override
    protected int getContentCount() {
        if (trackBinder != null) {
            return headerCount() + tracks.size();
        }
        items.clear();
        for (Section<ListItem> section : sections.sections) {
            if (section.showCaption && !section.elements.isEmpty()) {
                items.add(section.caption);
            }
            items.addAll(section.elements);
        }
        return headerCount() + items.size();
    }

    @Override
    protected int getContentViewType(int position) {
        int headers = headerCount();
        if (position < headers) {
            return stateController.state == STATE_CONTENT && position == 0 ? TYPE_FILTER : TYPE_CREATE;
        }
        if (trackBinder != null) {
            return TYPE_TRACK;
        }
        Object item = items.get(position - headers);
        if (!(item instanceof ListItem)) {
            return TYPE_CAPTION;
        }
        return ((ListItem) item).getData() instanceof Playlist ? TYPE_PLAYLIST : TYPE_LINK;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createContentHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_FILTER: {
                return createFilterHolder(inflater, parent, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (filter != null) {
                            filter.clearFilter();
                        } else {
                            rows.resetSearch();
                        }
                    }
                });
            }
            case TYPE_CREATE:
                return new PlaylistCreationBinder(this).createViewHolder(inflater, parent);
            case TYPE_CAPTION:
                return new RecyclerView.ViewHolder(inflater.inflate(R.layout.section_subheader, parent, false)) {
                };
            case TYPE_LINK:
                return new LinkHolder(inflater.inflate(R.layout.row_library_link, parent, false));
            case TYPE_TRACK:
                return trackBinder.createViewHolder(inflater, parent);
            default:
                return new PlaylistHolder(inflater.inflate(R.layout.row_episode, parent, false));
        }
    }

    @Override
    protected void bindContent(@NonNull RecyclerView.ViewHolder holder, int position) {
        int headers = headerCount();
        if (position < headers) {
            return;
        }
        if (trackBinder != null) {
            trackBinder.bindViewHolder(tracks.get(position - headers), (ViewHolder) holder, Collections.emptyList());
            return;
        }
        Object item = items.get(position - headers);
        if (holder instanceof ItemHolder) {
            ((ItemHolder) holder).bind((ListItem) item);
        } else if (!(item instanceof ListItem)) {
            ((TextView) holder.itemView.findViewById(R.id.section_caption)).setText((CharSequence) item);
        }
    }

    /** A tap on the empty state loads the list again. */
    @Override
    protected void onEmptyClick() {
        refreshListener.onRefresh();
    }

    @NonNull
    @Override
    protected String getEmptyMessage() {
        return trackBinder != null ? super.getEmptyMessage() : "nodata.playlists";
    }

    @Override
    public final void refreshItem(@Nullable Object item, @Nullable Object changePayload) {
        int index = tracks.indexOf(item);
        if (index >= 0) {
            notifyItemChanged(index + headerCount(), changePayload);
        }
    }

    /** The create row: the screen makes a playlist. */
    @Override
    public void onCreatePlaylistClick() {
        rows.showFilterDialog();
    }

    @Override
    public void markPlaying(Object content, Object payload) {
        notifyDataSetChanged();
    }

    @Override
    public void play(Object event, Object payload) {
        notifyDataSetChanged();
    }

    /** The player's content changed state: the row of the playlist that plays shows it. */
    @Override
    public void onItemStateChanged(TrackItem item, int state) {
        notifyDataSetChanged();
    }

    /** Whether the player's current content is the playlist. */
    private boolean isPlaying(@NonNull Playlist playlist) {
        TrackItem current = playing.getTrack();
        return current != null && current.type == SocialMixType.PLAYLIST && playlist.getId().equals(current.id);
    }

    /** A row of an entry: it hands its taps to the screen. */
    private abstract class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            View.OnLongClickListener {
        ListItem item;

        ItemHolder(@NonNull View row) {
            super(row);
            row.setOnClickListener(this);
            row.setOnLongClickListener(this);
        }

        void bind(@NonNull ListItem item) {
            this.item = item;
        }

        @Override
        public void onClick(View view) {
            rows.onItemAction(item.itemType, item, view, ItemAction.OPEN);
        }

        @Override
        public boolean onLongClick(View view) {
            return rows.onItemLongClick(item.itemType, item, view);
        }
    }

    /** The row of an entry that opens a part of the profile. */
    private final class LinkHolder extends ItemHolder {
        private final TextView title;

        LinkHolder(@NonNull View row) {
            super(row);
            title = (TextView) row.findViewById(R.id.item_title);
            ((ImageView) row.findViewById(R.id.item_icon)).setImageResource(R.drawable.ic_link_playlists);
        }

        @Override
        void bind(@NonNull ListItem item) {
            super.bind(item);
            title.setText(item.getTitle());
        }
    }

    /** The row of a playlist: its cover plays it, its menu button shows its actions. */
    private final class PlaylistHolder extends ItemHolder {
        private final TextView title;
        private final TextView subtitle;
        private final ImageView cover;
        private final View menu;

        PlaylistHolder(@NonNull View row) {
            super(row);
            title = (TextView) row.findViewById(R.id.item_title);
            subtitle = (TextView) row.findViewById(R.id.item_subtitle);
            cover = (ImageView) row.findViewById(R.id.cover);
            menu = row.findViewById(R.id.item_menu);
            menu.setContentDescription(Strings.get("title.more"));
            cover.setOnClickListener(this);
            menu.setOnClickListener(this);
            cover.setVisibility(compact ? View.GONE : View.VISIBLE);
        }

        @Override
        void bind(@NonNull ListItem item) {
            super.bind(item);
            Playlist playlist = (Playlist) item.getData();
            title.setText(item.getTitle());
            title.setEnabled(item.isEnabled());
            itemView.setActivated(isPlaying(playlist));
            subtitle.setText(item.getSubtitle());
            subtitle.setVisibility(TextUtils.isEmpty(item.getSubtitle()) ? View.GONE : View.VISIBLE);
            if (!compact) {
                Glide.with(context).load(item.avatarUrl).placeholder(R.drawable.playlist_placeholder)
                        .error(R.drawable.playlist_placeholder).into(cover);
            }
        }

        @Override
        public void onClick(View view) {
            if (view == menu) {
                rows.onItemAction(item.itemType, item, view, ItemAction.MENU);
            } else if (view == cover) {
                final Playlist playlist = (Playlist) item.getData();
                dispatcher.dispatch(new GroupedItem(new GroupedItem.Group(null), 0, ContentKind.PLAYLIST, playlist.getTitle(), null, null, null, playlist), ActionMode.ALWAYS);
                rows.onItemAction(item.itemType, item, view, ItemAction.PLAY);
            } else {
                super.onClick(view);
            }
        }
    }
}
