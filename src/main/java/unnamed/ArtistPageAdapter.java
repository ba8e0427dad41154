/*
 * Builds the artist page list from sections, each drawing its rows through a binder registered for
 * its view type. The constructor registers the binders and shows a loading state with only spacer
 * sections. setContent then rebuilds the section list from the tracks, albums and playlists and
 * sets the content or empty state. bindViewHolder makes each section title clickable through the
 * title-to-entry map filled in the constructor. getImpressionId reports the id of a track, album
 * or playlist row.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of an artist's page: its top tracks, its albums and the playlists with its tracks,
 * each under its title, with the page's loading, error and empty rows. The page's callbacks hear
 * what the user does with the rows.
 */
public class ArtistPageAdapter extends BaseArtistAdapter implements ImpressionItem {
    /** Whether the list starts with its own header row; off when the page shows a hero header. */
    public boolean headerVisible = true;
    /** The scroll listener that the page's header follows the list with. */
    @NonNull
    public final RecyclerView.OnScrollListener layoutState = sectionsState.header;
    /**
     * Top tracks reuse TrackListSection; the override gives each row's title from its Track.
     */
    @NonNull
    private final TrackListSection<Track> topTracks = new TrackListSection<Track>(new ArrayList<Track>()) {
        @NonNull
        @Override
        protected String titleOf(Object item) {
            return ((Track) item).getTitle();
        }
    };
    /**
     * Albums and playlists are plain Rows sections, one card per item, of the view type named
     * here.
     */
    @NonNull
    private final Rows<AlbumModel> albums = new Rows<AlbumModel>(R.id.view_type_card_album);
    @NonNull
    private final Rows<Playlist> playlists = new Rows<Playlist>(R.id.view_type_card_playlist);
    @Nullable
    private AdvertisingItem advertisingItem;
    @NonNull
    private final ViewCallbacks views;
    /** The page's entry that each section title opens (its "see all"), by title. */
    private final java.util.Map<String, Integer> entries = new java.util.HashMap<String, Integer>();

    public ArtistPageAdapter(@NonNull ActionStore store, @NonNull final PlaybackCallbacks playback,
                             @NonNull final ItemCallbacks items, @NonNull final ClickCallbacks clicks,
                             @NonNull ViewCallbacks views, @NonNull LoadCallbacks loads, @NonNull DataCallbacks data,
                             @NonNull SelectionCallbacks selection, @NonNull ErrorCallbacks errors,
                             @NonNull ContentActionDispatcher actions, @NonNull Fragment fragment,
                             @NonNull IndexedTrack playing, @NonNull ValueSubject<Integer> offset,
                             @NonNull StringFactory imageLoader, @NonNull ValueSubject<Integer> alpha) {
        this.views = views;
        // Maps each section title string to the entry number passed to views.onMenuItemSelected.
        // For example, a tap on the "title.albums" header calls onMenuItemSelected(1). The keys
        // must equal the strings the title rows are built with in setContent.
        entries.put(Strings.get("title.top.tracks"), 0);
        entries.put(Strings.get("title.albums"), 1);
        entries.put(Strings.get("title.biography"), 6);
        entries.put(Strings.get("title.playlists"), 7);
        registerDelegate(R.id.list_row_loading, new LoadingBinder(offset));
        registerDelegate(R.id.list_row_text, new TextLabelBinder());
        registerDelegate(R.id.list_row_item, new PayloadItemBinder(items, new PlaybackActions() {
            @Override
            public int getTrackState(@NonNull Track track) {
                // A row shows STATE_PLAYING only when its id matches the current item and the
                // player is playing. It shows STATE_LOADED when the ids match but the player is
                // not playing, and STATE_NONE otherwise, including when nothing is current.
                PlayerTrack current = playback.getCurrentItem();
                if (current == null || !current.getId().equals(track.getId())) {
                    return STATE_NONE;
                }
                return PlayerManager.getInstance().isPlaying() ? STATE_PLAYING : STATE_LOADED;
            }
        }));
        registerDelegate(R.id.view_type_card_album, new CoverItemBinder(new AlbumFactory() {
            @Override
            public void onItemClick(@NonNull View view, @NonNull AlbumModel album) {
                items.onAlbumClick(album);
            }

            @Override
            public boolean onItemLongClick(@NonNull View view, @NonNull AlbumModel album) {
                return clicks.onAlbumLongClick(view, album);
            }
        }, 0));
        registerDelegate(R.id.view_type_card_playlist, new PlaylistItemBinder(new PlaylistFactory() {
            @Override
            public void open(@NonNull Playlist playlist) {
                items.onPlaylistClick(playlist);
            }
        }, playing));
        // The error and empty rows both follow the shared offset subject through their
        // selectedPosition.
        SingleLayoutBinder errorBinder = new SearchResultBinder(errors, this);
        errorBinder.selectedPosition = offset;
        registerDelegate(R.id.list_row_error, errorBinder);
        SingleLayoutBinder emptyBinder = new ErrorMessageBinder(new EmptyViewConfig() {
            @Override
            public int getEmptyViewDrawableRes() {
                return R.drawable.placeholder_cover;
            }

            @NonNull
            @Override
            public String getEmptyViewStringId() {
                return "nodata.items";
            }
        });
        emptyBinder.selectedPosition = offset;
        registerDelegate(R.id.list_row_empty, emptyBinder);
        // Until setContent runs, only spacer sections exist and the state is loading.
        List<Section> sections = new ArrayList<Section>();
        sections.add(new SpacerItem());
        sections.add(new MarginItem());
        sections.add(new SpacingItem());
        setSectionList(sections);
        setState(STATE_LOADING);
    }

    /**
     * Shows the artist's content: the sections it has, each under its title.
     */
    public final void setContent(@NonNull List<Track> tracks, @NonNull List<AlbumModel> albums, @NonNull List<Playlist> playlists) {
        // The lists are copied, so later changes to the caller's lists do not reach the adapter.
        topTracks.setItems(new ArrayList<Track>(tracks));
        this.albums.items = new ArrayList<AlbumModel>(albums);
        this.playlists.items = new ArrayList<Playlist>(playlists);
        List<Section> sections = new ArrayList<Section>();
        sections.add(new SpacerItem());
        // Each non-empty list gets a title row followed by its section. For example, with 3
        // tracks, 0 albums and 2 playlists the order is: spacer, tracks title, tracks, playlists
        // title, playlists, biography title, margin, spacing.
        if (!tracks.isEmpty()) {
            sections.add(new TextRowItem(Strings.get("title.top.tracks")) {
            });
            sections.add(topTracks);
        }
        if (!albums.isEmpty()) {
            sections.add(new TextRowItem(Strings.get("title.albums")) {
            });
            sections.add(this.albums);
        }
        if (!playlists.isEmpty()) {
            sections.add(new TextRowItem(Strings.get("title.playlists")) {
            });
            sections.add(this.playlists);
        }
        // The biography title appears only when at least one list has items, so an empty page
        // shows just the spacers.
        if (!tracks.isEmpty() || !albums.isEmpty() || !playlists.isEmpty()) {
            sections.add(new TextRowItem(Strings.get("title.biography")) {
            });
        }
        if (advertisingItem != null) {
            // The ad, if present, is inserted at index 1, just after the leading spacer and ahead
            // of every title.
            sections.add(1, advertisingItem);
        }
        sections.add(new MarginItem());
        sections.add(new SpacingItem());
        setSectionList(sections);
        // When all three lists are empty the state is STATE_EMPTY; otherwise it is STATE_CONTENT.
        setState(tracks.isEmpty() && albums.isEmpty() && playlists.isEmpty() ? STATE_EMPTY : STATE_CONTENT);
    }

    /** A section's title opens the page's entry for it (ViewCallbacks#onMenuItemSelected). */
    @Override
    public void bindViewHolder(BaseRecyclerAdapter.ViewHolder holder, int position, List<Object> payloads) {
        // The base binding runs first; only title rows (list_row_text) get a click handler here.
        super.bindViewHolder(holder, position, payloads);
        if (holder.getItemViewType() != R.id.list_row_text) {
            return;
        }
        // The row's string form is looked up as the key, so only titles that are in the entries
        // map become tappable.
        final Integer entry = entries.get(String.valueOf(getItem(position)));
        // A title with no entry gets a null listener and is marked not clickable. This clears any
        // handler left on a recycled holder.
        holder.itemView.setOnClickListener(entry == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                views.onMenuItemSelected(entry);
            }
        });
        holder.itemView.setClickable(entry != null);
    }

    /** The page's ad slot goes (its ad closed). */
    public final void removeAdvertisingItem() {
        // Only the field is cleared here, so the slot is left out the next time setContent builds
        // the sections.
        advertisingItem = null;
        notifyDataSetChanged();
    }

    @Nullable
    @Override
    public String getImpressionId(int position) {
        // A position that accept rejects has no impression id.
        if (!accept(position)) {
            return null;
        }
        Object item = getItem(position);
        // Only track, album and playlist rows report an id; titles, spacers and status rows return
        // null.
        if (item instanceof Track2) {
            return ((Track2) item).getId();
        } else if (item instanceof AlbumModel) {
            return ((AlbumModel) item).getId();
        } else if (item instanceof Playlist) {
            return ((Playlist) item).getId();
        }
        return null;
    }

    /** The rows of a section of items, one row each, of the view type. */
    private static final class Rows<T> extends Section {
        private final int viewType;
        @NonNull
        List<T> items = new ArrayList<T>();

        Rows(int viewType) {
            this.viewType = viewType;
        }

        @Override
        public int getRowCount(@NonNull BaseArtistAdapter adapter, int state) {
            // Items count as rows only in the content state, so the loading, error and empty
            // states show none of them.
            return state == STATE_CONTENT ? items.size() : 0;
        }

        @Override
        public int getViewType(int row) {
            return viewType;
        }

        @NonNull
        @Override
        public Object getRow(int row) {
            return items.get(row);
        }
    }
}
