package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The rows of a list of radios: a filter row while a searchable list shows all its content, then
 * the radios (a theme radio row each, {@link ThemeRadioBinder}), under their sections' captions
 * when sorted in sections, or the row of the list's state. A tap starts the radio, a press and
 * hold shows its menu.
 */
public final class RadioAdapter extends StatefulAdapter implements TrackItemFactory, TrackEventOwner {
    private static final int TYPE_FILTER = 0;
    private static final int TYPE_CAPTION = 1;
    private static final int TYPE_RADIO = 2;

    /**
     * The rows shown: radios, or sections of radios ({@link Section}, captioned unless the caption
     * is the placeholder "__").
     */
    public final class Rows {
        @NonNull
        final List<Object> rows = new ArrayList<Object>();

        public final void setItems(@NonNull List<?> items) {
            rows.clear();
            for (Object item : items) {
                if (item instanceof Section) {
                    Section<?> section = (Section<?>) item;
                    if (!TextUtils.equals(section.caption, "__")) {
                        rows.add(section.caption);
                    }
                    rows.addAll(section.elements);
                } else {
                    rows.add(item);
                }
            }
            notifyDataSetChanged();
        }
    }

    /** The radios shown. */
    @NonNull
    public final Rows items = new Rows();
    /** The same rows, as sections. */
    @NonNull
    public final Rows sections = items;
    @NonNull
    private final RadioItemListener listener;
    @NonNull
    private final ScreenCallbacks host;
    @NonNull
    private final ThemeRadioBinder radioBinder;
    @NonNull
    private final TextLabelBinder captionBinder = new TextLabelBinder();

    public RadioAdapter(@NonNull RadioItemListener listener, @NonNull ImageAction errorAction, @NonNull ScreenCallbacks host,
                        @NonNull IndexedTrack playing) {
        super(errorAction);
        this.listener = listener;
        this.host = host;
        this.radioBinder = new ThemeRadioBinder(this, playing, 0);
    }

    /**
     * A list of a profile's radios: its links open through the opener; the favourites' own
     * profile (not other) may also remove them (allowEdit).
     */
    public RadioAdapter(@NonNull RadioItemListener listener, @NonNull ImageAction errorAction, @NonNull ScreenCallbacks host,
                        @NonNull IndexedTrack playing, boolean other, @NonNull LinkOpener links, boolean allowEdit) {
        this(listener, errorAction, host, playing);
    }

    /** The filter row leads while a searchable list shows all its radios. */
    private int headerCount() {
        return host instanceof ScrollListener && stateController.state == STATE_CONTENT && !items.rows.isEmpty() ? 1 : 0;
    }

    @Override
    protected final int getContentCount() {
        return headerCount() + items.rows.size();
    }

    @Override
    protected final int getContentViewType(int position) {
        if (position < headerCount()) {
            return TYPE_FILTER;
        }
        return rowAt(position) instanceof Radio ? TYPE_RADIO : TYPE_CAPTION;
    }

    @NonNull
    private Object rowAt(int position) {
        return items.rows.get(position - headerCount());
    }

    @NonNull
    @Override
    protected final RecyclerView.ViewHolder createContentHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_FILTER) {
            return createFilterHolder(inflater, parent, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((ScrollListener) host).resetFilter();
                }
            });
        }
        if (viewType == TYPE_CAPTION) {
            return captionBinder.createViewHolder(inflater, parent);
        }
        final ThemeRadioViewHolder holder = (ThemeRadioViewHolder) radioBinder.createViewHolder(inflater, parent);
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return holder.radio != null && listener.onRadioLongClick(view, holder.radio);
            }
        });
        return holder;
    }

    @Override
    protected final void bindContent(@NonNull RecyclerView.ViewHolder holder, int position) {
        List<Object> payloads = Collections.emptyList();
        if (holder instanceof ThemeRadioViewHolder) {
            radioBinder.bindViewHolder(rowAt(position), (ViewHolder) holder, payloads);
        } else if (getContentViewType(position) == TYPE_CAPTION) {
            captionBinder.bindViewHolder(rowAt(position), (ViewHolder) holder, payloads);
        }
    }

    /** A radio's row was tapped: the radio starts. */
    @Override
    public final void onItemClicked(@NonNull TrackItem item) {
        Radio radio = radioOf(item.id);
        if (radio != null) {
            listener.addRadio(radio);
        }
    }

    @Nullable
    private Radio radioOf(@NonNull String id) {
        for (Object row : items.rows) {
            if (row instanceof Radio && ((Radio) row).id.equals(id)) {
                return (Radio) row;
            }
        }
        return null;
    }

    /** What plays changed: the rows show it. */
    @Override
    public final void onItemStateChanged(TrackItem item, int state) {
        notifyDataSetChanged();
    }
}
