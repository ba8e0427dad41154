/*
 * Lays out the user's album list for a StatefulAdapter, which handles the non-content states
 * through stateController, the empty message and the empty tap. In the content state the positions
 * run: the filter row at 0, then the carousel row if showsCarousel, then one row per album, offset
 * by headerCount. AlbumList and Carousel only hold the data handed to update, and nothing here
 * refreshes the rows after an update. Playback and item-state callbacks redraw every row, so each
 * AlbumHolder rechecks the playing track when it binds.
 */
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.Collections;
import java.util.List;

/**
 * The rows of the user's albums: the filter row while the list shows all its albums, the albums the
 * user added last (the user's own list), then one row per album: a tap opens it, its cover plays
 * it, its menu button shows its actions; the album that plays is marked.
 */
public final class AlbumsAdapter extends StatefulAdapter implements AdapterActions, TrackEventOwner {
    /**
     * The filter and carousel types are header rows and only exist in the content state; every
     * other content position is TYPE_ALBUM.
     */
    private static final int TYPE_FILTER = 0;
    private static final int TYPE_CAROUSEL = 1;
    private static final int TYPE_ALBUM = 2;

    /** The albums of the list, in order. */
    public final class AlbumList {
        /**
         * Starts empty, so getContentCount and bindContent work before the first update.
         */
        @NonNull
        List<AlbumModel> albums = Collections.emptyList();

        /**
         * Keeps the list reference handed in; the adapter's rows change only once it is notified.
         */
        public final void update(@NonNull List<AlbumModel> albums) {
            this.albums = albums;
        }
    }

    /** The albums added last, shown above the list. */
    public final class Carousel {
        @Nullable
        AlbumCarousel carousel;

        /**
         * Null hides the carousel row, and so does a carousel whose album list is empty.
         */
        public final void update(@Nullable AlbumCarousel carousel) {
            this.carousel = carousel;
        }
    }

    /** The letter index of the list sorted by album title. */
    public static final class AZSorter {
        public AZSorter(@NonNull AlbumsAdapter adapter, @NonNull AlbumList albums, @NonNull SectionIndexers.AlbumSortKeys keys) {
        }
    }

    /** The letter index of the list sorted by artist. */
    public static final class ArtistsAZSorter {
        public ArtistsAZSorter(@NonNull AlbumsAdapter adapter, @NonNull AlbumList albums, @NonNull SectionIndexers.ArtistSortKeys keys) {
        }
    }

    @NonNull
    public final AlbumList albumList = new AlbumList();
    @NonNull
    public final Carousel carousel = new Carousel();
    @NonNull
    private final Context context;
    @NonNull
    private final ContentActionDispatcher dispatcher;
    @NonNull
    private final IndexedTrack playing;
    @NonNull
    private final AlbumsFragmentPresenter page;
    @NonNull
    private final SwipeRefreshLayout.OnRefreshListener refreshListener;
    @NonNull
    private final UrlListener urls;
    /** The rows offer their menu. */
    private final boolean showMenu;
    /** The user's own list: the albums added last lead it. */
    private final boolean isSelf;

    /**
     * errorAction goes to StatefulAdapter; the other arguments are kept for the holders and click
     * handlers.
     */
    public AlbumsAdapter(@NonNull Context context, @Nullable BaseFragment host, @NonNull ContentActionDispatcher dispatcher,
                         @NonNull IndexedTrack playing, @NonNull AlbumsFragmentPresenter page, @NonNull PageListener errorAction,
                         @NonNull SwipeRefreshLayout.OnRefreshListener refreshListener, @NonNull UrlListener urls,
                         boolean showMenu, boolean isSelf) {
        super(errorAction);
        this.context = context;
        this.dispatcher = dispatcher;
        this.playing = playing;
        this.page = page;
        this.refreshListener = refreshListener;
        this.urls = urls;
        this.showMenu = showMenu;
        this.isSelf = isSelf;
    }

    /**
     * Only the user's own list shows the carousel, e.g. isSelf true, the content state and a
     * carousel of 3 albums give true; any other state, or isSelf false, gives false.
     */
    private boolean showsCarousel() {
        return isSelf && stateController.state == STATE_CONTENT && carousel.carousel != null
                && !carousel.carousel.albums.isEmpty();
    }

    private int headerCount() {
        // Example: the content state with a carousel gives 1 + 1 = 2; the content state without
        // one gives 1; any other state gives 0.
        return (stateController.state == STATE_CONTENT ? 1 : 0) + (showsCarousel() ? 1 : 0);
    }

    @Override
    protected int getContentCount() {
        // Example: 2 header rows and 10 albums give 12 content rows.
        return headerCount() + albumList.albums.size();
    }

    @Override
    protected int getContentViewType(int position) {
        // The filter row is present whenever any header is, so position 0 is always the filter and
        // position 1 the carousel, e.g. with headerCount 2: 0 filter, 1 carousel, 2 onward albums.
        if (position < headerCount()) {
            return position == 0 ? TYPE_FILTER : TYPE_CAROUSEL;
        }
        return TYPE_ALBUM;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createContentHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_FILTER) {
            // The filter row's tap clears the page's filter; it takes no binding in bindContent.
            return createFilterHolder(inflater, parent, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    page.clearFilter();
                }
            });
        }
        if (viewType == TYPE_CAROUSEL) {
            // The carousel row is a bare horizontal LinearLayout built in code; its cards are
            // added in CarouselHolder.bind.
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new CarouselHolder(row);
        }
        return new AlbumHolder(inflater.inflate(R.layout.row_episode, parent, false));
    }

    @Override
    protected void bindContent(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Subtracts the header rows to reach the list index, e.g. position 3 with 2 headers binds
        // albums.get(1).
        if (holder instanceof AlbumHolder) {
            ((AlbumHolder) holder).bind(albumList.albums.get(position - headerCount()));
        } else if (holder instanceof CarouselHolder) {
            ((CarouselHolder) holder).bind(carousel.carousel);
        }
    }

    @Override
    protected void onEmptyClick() {
        // A tap on the empty state starts a refresh through the same listener the screen's
        // pull-to-refresh uses.
        refreshListener.onRefresh();
    }

    @NonNull
    @Override
    protected String getEmptyMessage() {
        return "nodata.albums";
    }

    @Override
    public void markPlaying(Object content, Object payload) {
        // These three callbacks ignore their arguments and redraw every row, so AlbumHolder.bind
        // re-marks the playing album.
        notifyDataSetChanged();
    }

    @Override
    public void play(Object event, Object payload) {
        notifyDataSetChanged();
    }

    @Override
    public void onItemStateChanged(TrackItem item, int state) {
        notifyDataSetChanged();
    }

    /** The albums added last, in a row of their covers and titles: a tap opens one. */
    private final class CarouselHolder extends RecyclerView.ViewHolder {
        CarouselHolder(@NonNull LinearLayout row) {
            super(row);
        }

        void bind(@NonNull AlbumCarousel shown) {
            LinearLayout row = (LinearLayout) itemView;
            // Clears the previous cards first, so a recycled or rebound row does not gather
            // duplicate cards.
            row.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(context);
            for (final AlbumModel album : shown.albums) {
                ContentCardView card = (ContentCardView) inflater.inflate(R.layout.card_content_item, row, false);
                // Carousel cards hide their menu; only a tap is offered.
                card.getMenuView().setVisibility(View.GONE);
                card.setContent(new CardModel() {
                    @NonNull
                    @Override
                    public CharSequence getTitle() {
                        return album.getTitle();
                    }

                    @Override
                    public CharSequence getSubtitle() {
                        return album.getSubtitle();
                    }

                    @Override
                    public Object getCover() {
                        return null;
                    }

                    @Override
                    public int getErrorRes() {
                        return R.drawable.album_placeholder;
                    }
                });
                card.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The tap goes through the URL listener as an album path built from the
                        // album id.
                        urls.onUrl("/album/" + album.getId());
                    }
                });
                row.addView(card);
            }
        }
    }

    /** The row of an album. */
    private final class AlbumHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private final TextView title;
        private final TextView subtitle;
        private final ImageView cover;
        private final View menu;
        private AlbumModel album;

        AlbumHolder(@NonNull View row) {
            super(row);
            title = (TextView) row.findViewById(R.id.item_title);
            subtitle = (TextView) row.findViewById(R.id.item_subtitle);
            cover = (ImageView) row.findViewById(R.id.cover);
            menu = row.findViewById(R.id.item_menu);
            menu.setContentDescription(Strings.get("title.more"));
            // The menu shows when the list offers menus or when it is the user's own list.
            menu.setVisibility(showMenu || isSelf ? View.VISIBLE : View.GONE);
            // The row, the cover and the menu all share this holder's onClick, which tells them
            // apart by the view tapped.
            row.setOnClickListener(this);
            row.setOnLongClickListener(this);
            cover.setOnClickListener(this);
            menu.setOnClickListener(this);
        }

        void bind(@NonNull AlbumModel album) {
            this.album = album;
            title.setText(album.getTitle());
            subtitle.setText(album.getSubtitle());
            subtitle.setVisibility(TextUtils.isEmpty(album.getSubtitle()) ? View.GONE : View.VISIBLE);
            TrackItem current = playing.getTrack();
            // The row is activated when its album id equals the playing track's id; with nothing
            // playing every row is cleared.
            itemView.setActivated(current != null && album.getId().equals(current.id));
            // Requests a square image sized to the cover's layout height, e.g. a height of 120
            // requests a 120 by 120 picture.
            int size = cover.getLayoutParams().height;
            Glide.with(context).load(ImageUrlBuilder.getInstance().build(album.getId(), 0, size, size))
                    .placeholder(R.drawable.album_placeholder).error(R.drawable.album_placeholder).into(cover);
        }

        @Override
        public void onClick(View view) {
            // The menu button opens the page's actions, the cover plays the album through the
            // dispatcher, and any other tap on the row opens the album.
            if (view == menu) {
                page.onItemClick(view, album);
            } else if (view == cover) {
                // Wraps the album alone in a GroupedItem at index 0, so the dispatcher can act on
                // it with ActionMode.ALWAYS.
                dispatcher.dispatch(new GroupedItem(new GroupedItem.Group(null), 0, ContentKind.ALBUM_MODEL, album.getTitle(), null, null, null, album), ActionMode.ALWAYS);
            } else {
                page.openAlbum(album);
            }
        }

        @Override
        public boolean onLongClick(View view) {
            // The page decides whether the long press is consumed.
            return page.onItemLongClick(view, album);
        }
    }
}
