package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.deezer.android.ui.recyclerview.widget.items.TrackWithNumberItemView;

import java.util.List;

/**
 * A track's numbered row: its number in the list, its title and its length. A tap goes to the
 * listener of taps and a press and hold to the other one; a row without them takes neither.
 */
public final class TrackWithNumberHolder extends BaseRecyclerAdapter.ViewHolder
        implements View.OnClickListener, View.OnLongClickListener {
    @NonNull
    private final TrackWithNumberItemView view;
    @Nullable
    private final TrackItemListener clickListener;
    @Nullable
    private final TrackItemListener longClickListener;

    public TrackWithNumberHolder(@NonNull TrackWithNumberItemView view, @Nullable TrackItemListener clickListener,
                                 @Nullable TrackItemListener longClickListener) {
        super(view);
        this.view = view;
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
        view.setOnClickListener(clickListener == null ? null : this);
        view.setOnLongClickListener(longClickListener == null ? null : this);
    }

    public final void bind(@NonNull Song track, @NonNull List<Object> payloads) {
        boundItem = track;
        int length = ((Track2) track).getDuration();
        view.bind(getLayoutPosition() + 1, track.getTitle(), new PlayerTextFormatter().formatTime(length * 1000L));
    }

    @Override
    public void onClick(View v) {
        clickListener.onTrackClick((Song) boundItem);
    }

    @Override
    public boolean onLongClick(View v) {
        return longClickListener.onTrackLongClick(v, (Song) boundItem);
    }
}
