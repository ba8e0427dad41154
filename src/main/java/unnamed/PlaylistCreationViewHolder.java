/*
 * Holds the row that starts a new playlist; each tap on the row goes through onClick to the
 * factory's onCreatePlaylistClick, which gets no row data.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.View;

import com.deezer.android.ui.recyclerview.widget.items.PlaylistCreationItemView;

/**
 * Holder of the "create a playlist" row: a tap goes to the factory.
 */
public final class PlaylistCreationViewHolder extends ItemBinderAdapter.ViewHolder implements View.OnClickListener {
    @NonNull
    private final PlaylistCreationFactory factory;

    public PlaylistCreationViewHolder(@NonNull PlaylistCreationItemView row, @NonNull PlaylistCreationFactory factory) {
        super(row);
        this.factory = factory;
        // Without this registration, taps on the row would never reach the factory.
        row.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        factory.onCreatePlaylistClick();
    }
}
