package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The head row of a playlist's list: its title (the playlist's own when none is given), then who
 * made it and how many tracks it has. A tap opens its details through the factory.
 */
public final class PlaylistHeaderViewHolder extends ItemBinderAdapter.ViewHolder implements View.OnClickListener {
    @NonNull
    private final PlaylistHeaderFactory factory;
    @NonNull
    private final TextView title;
    @NonNull
    private final TextView subtitle;

    private PlaylistHeaderViewHolder(@NonNull View row, @NonNull PlaylistHeaderFactory factory) {
        super(row);
        this.factory = factory;
        this.title = (TextView) row.findViewById(R.id.item_title);
        this.subtitle = (TextView) row.findViewById(R.id.item_subtitle);
        row.setOnClickListener(this);
    }

    @NonNull
    public static PlaylistHeaderViewHolder create(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
                                                  @NonNull PlaylistHeaderFactory factory) {
        return new PlaylistHeaderViewHolder(inflater.inflate(R.layout.item_row_playlist, parent, false), factory);
    }

    public final void bind(@NonNull Playlist playlist, @Nullable String owner, @Nullable CharSequence title, int count) {
        this.title.setText(TextUtils.isEmpty(title) ? playlist.getTitle() : title);
        String tracks = Strings.format(count == 1 ? "tracks.count.single" : "tracks.count.plural", count);
        subtitle.setText(Strings2.join(" - ", true, owner, tracks));
    }

    @Override
    public void onClick(View view) {
        factory.onSummaryClick();
    }
}
