package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of an artist page; and the rows of a profile's artists ({@link ArtistListScreen}): the
 * filter row while the list shows all its artists, then one row per artist (its name and fans): a
 * tap opens the artist, the menu button and a press and hold show its actions.
 */
public class ArtistAdapter extends StatefulAdapter implements PositionPredicate, ImpressionItem, ContentDisplay<ArtistModel> {
    private static final int TYPE_FILTER = 0;
    private static final int TYPE_ARTIST = 1;

    /**
     * Whether the list shows its loading row while the content loads; a page that shows the
     * loading in its header switches it off.
     */
    public boolean ready = true;

    /** The artists of the list, in order. */
    public static final class ArtistList {
        @NonNull
        List<ArtistModel> artists = new ArrayList<ArtistModel>();

        public final void setItems(@NonNull List<ArtistModel> artists) {
            this.artists = artists;
        }
    }

    @NonNull
    public final ArtistList data = new ArtistList();
    /** The profile's list screen and its filter; null in an artist page's list. */
    private final ArtistListScreen screen;
    private final FilterListener filter;
    /** Rows of another user's artists show the menu button; the user's own show it too. */
    private final boolean showMenu;
    private final boolean isSelf;

    public ArtistAdapter(@NonNull ArtistListScreen screen, @NonNull PageListener errorAction, @NonNull FilterListener filter,
                         @NonNull UrlOpener urls, boolean showMenu, boolean isSelf) {
        super(errorAction);
        this.screen = screen;
        this.filter = filter;
        this.showMenu = showMenu;
        this.isSelf = isSelf;
    }

    /** An artist page's list, whose subclass makes its rows. */
    protected ArtistAdapter() {
        super(new ImageAction() {
            @Override
            public void perform(int action) {
            }
        });
        this.screen = null;
        this.filter = null;
        this.showMenu = false;
        this.isSelf = false;
    }

    private int headerCount() {
        return stateController.state == STATE_CONTENT ? 1 : 0;
    }

    @Override
    protected int getContentCount() {
        return headerCount() + data.artists.size();
    }

    @Override
    protected int getContentViewType(int position) {
        return position < headerCount() ? TYPE_FILTER : TYPE_ARTIST;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createContentHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_FILTER) {
            return createFilterHolder(inflater, parent, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    filter.clearFilter();
                }
            });
        }
        return new ArtistHolder(inflater.inflate(R.layout.row_episode, parent, false));
    }

    @Override
    protected void bindContent(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ArtistHolder) {
            ((ArtistHolder) holder).bind(data.artists.get(position - headerCount()));
        }
    }

    @NonNull
    @Override
    protected String getEmptyMessage() {
        return "nodata.artists";
    }

    /** The artist's row is drawn again. */
    @Override
    public void show(ArtistModel artist, Object payload) {
        int index = data.artists.indexOf(artist);
        if (index >= 0) {
            notifyItemChanged(index + headerCount(), payload);
        }
    }

    @Override
    public boolean accept(int pos) {
        return getItemViewType(pos) == TYPE_ARTIST;
    }

    @Nullable
    @Override
    public String getImpressionId(int position) {
        int index = position - headerCount();
        return index >= 0 && index < data.artists.size() ? data.artists.get(index).getId() : null;
    }

    /** The row of an artist. */
    private final class ArtistHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private final TextView title;
        private final TextView subtitle;
        private final ImageView cover;
        private final View menu;
        private ArtistModel artist;

        ArtistHolder(@NonNull View row) {
            super(row);
            title = (TextView) row.findViewById(R.id.item_title);
            subtitle = (TextView) row.findViewById(R.id.item_subtitle);
            cover = (ImageView) row.findViewById(R.id.cover);
            menu = row.findViewById(R.id.item_menu);
            menu.setContentDescription(Strings.get("title.more"));
            menu.setVisibility(showMenu || isSelf ? View.VISIBLE : View.GONE);
            row.setOnClickListener(this);
            row.setOnLongClickListener(this);
            menu.setOnClickListener(this);
        }

        void bind(@NonNull ArtistModel artist) {
            this.artist = artist;
            title.setText(artist.getName());
            subtitle.setText(artist.fans + " " + Strings.get("MS-ArtistPage_NumberOfFansLabel"));
            int size = cover.getLayoutParams().height;
            Glide.with(cover.getContext()).load(ImageUrlBuilder.getInstance().build(artist.getImageId(), 0, size, size))
                    .placeholder(R.drawable.placeholder_cover).error(R.drawable.placeholder_cover).into(cover);
        }

        @Override
        public void onClick(View view) {
            if (view == menu) {
                screen.onItemClick(view, artist);
            } else {
                screen.openArtist(artist);
            }
        }

        @Override
        public boolean onLongClick(View view) {
            return screen.onItemLongClick(view, artist);
        }
    }
}
