/*
 * Flattens sections into one row list of captions and albums, and serves those rows to the
 * list-state base adapter as its content. The base asks for a count, a view type, a holder and a
 * binding per position; each answer reads the same row list. A row's kind is decided only by
 * whether it is an AlbumModel. Taps and long presses on album rows go straight to the click
 * listener.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A list of albums in sections ({@link Section}): a section's caption row (unless it is the
 * placeholder "__"), then its albums, each a cover row; a tap opens the album, a press and hold
 * shows its menu.
 */
public final class AlbumAdapter extends ListStateAdapter implements ItemRefreshAdapter {
    /**
     * View types returned by getContentViewType and matched in createContentHolder; only these two
     * kinds of row exist.
     */
    private static final int TYPE_CAPTION = 0;
    private static final int TYPE_ALBUM = 1;

    /** The sections shown. */
    @NonNull
    public final SectionData dataSet = new SectionData();
    @NonNull
    private final CoverItemBinder albumBinder;
    @NonNull
    private final TextLabelBinder captionBinder = new TextLabelBinder();

    public AlbumAdapter(@NonNull final AlbumClickListener clicks, @NonNull AlbumMenuListener menus, @NonNull ImageAction errorAction) {
        super(errorAction);
        // The binder's tap opens the album, and its long press returns whether the click listener
        // handled it.
        this.albumBinder = new CoverItemBinder(new AlbumFactory() {
            @Override
            public void onItemClick(@NonNull View view, @NonNull AlbumModel album) {
                clicks.openAlbum(album);
            }

            @Override
            public boolean onItemLongClick(@NonNull View view, @NonNull AlbumModel album) {
                return clicks.onAlbumLongClick(view, album);
            }
        }, 0);
    }

    /** What the error state shows. */
    public final void setError(@NonNull ErrorItem error) {
        setErrorItem(error);
    }

    @Override
    public final void refreshItem(@Nullable Object item, @Nullable Object changePayload) {
        List<Object> rows = dataSet.rows;
        for (int i = 0; i < rows.size(); i++) {
            // Every equal row is redrawn, not just the first, so an album listed in two sections
            // gets both rows updated; a null item matches nothing.
            if (rows.get(i).equals(item)) {
                notifyItemChanged(i, changePayload);
            }
        }
    }

    @Override
    protected final int getContentCount() {
        return dataSet.rows.size();
    }

    @Override
    protected final int getContentViewType(int position) {
        // Any row that is not an album is a caption, whatever object the section's caption is.
        return dataSet.rows.get(position) instanceof AlbumModel ? TYPE_ALBUM : TYPE_CAPTION;
    }

    @NonNull
    @Override
    protected final RecyclerView.ViewHolder createContentHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return viewType == TYPE_ALBUM ? albumBinder.createViewHolder(inflater, parent) : captionBinder.createViewHolder(inflater, parent);
    }

    @Override
    protected final void bindContent(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object row = dataSet.rows.get(position);
        // The row is always bound with no payloads, so the binder draws it in full.
        List<Object> payloads = Collections.emptyList();
        if (row instanceof AlbumModel) {
            albumBinder.bindViewHolder((AlbumModel) row, (ViewHolder) holder, payloads);
        } else {
            captionBinder.bindViewHolder(row, (ViewHolder) holder, payloads);
        }
    }

    /** The sections as rows: captions and albums. */
    public static final class SectionData {
        @NonNull
        final List<Object> rows = new ArrayList<Object>();

        /** Shows these sections in place of those shown. */
        public final void replace(@NonNull List<Section<AlbumModel>> sections) {
            // Clearing first makes this a replacement, not an append. Nothing here notifies the
            // adapter, so the list shows the new rows only once the caller tells it.
            rows.clear();
            for (Section<AlbumModel> section : sections) {
                // For sections ("__", [a1]) and ("Live", [a2, a3]), rows become a1, "Live", a2,
                // a3.
                if (!TextUtils.equals(section.caption, "__")) {
                    rows.add(section.caption);
                }
                rows.addAll(section.elements);
            }
        }
    }
}
