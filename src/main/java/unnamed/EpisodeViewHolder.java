/*
 * Wraps a playlist row. create inflates the layout and builds the holder. bind records the episode
 * and sets its two texts. onClick hands the last bound episode to EpisodeFactory.launch, which
 * makes that episode alone the player's queue.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Row of a talk episode (item_row_playlist): its title and show. A tap plays the episode through
 * the factory; each bind tells the listener that the episode is shown.
 */
public final class EpisodeViewHolder extends ItemBinderAdapter.ViewHolder implements View.OnClickListener {
    @NonNull
    private final TextView title;
    @NonNull
    private final TextView subtitle;
    @NonNull
    private final EpisodeFactory factory;
    @NonNull
    private final ItemRowListener listener;
    @Nullable
    private Episode episode;

    /**
     * Private, so holders come only from create, which supplies the inflated layout.
     */
    private EpisodeViewHolder(@NonNull View itemView, @NonNull EpisodeFactory factory, @NonNull ItemRowListener listener) {
        super(itemView);
        this.title = (TextView) itemView.findViewById(R.id.item_title);
        this.subtitle = (TextView) itemView.findViewById(R.id.item_subtitle);
        this.factory = factory;
        this.listener = listener;
        itemView.setOnClickListener(this);
    }

    @NonNull
    public static EpisodeViewHolder create(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, @NonNull EpisodeFactory factory,
                                           @NonNull ItemRowListener listener) {
        return new EpisodeViewHolder(inflater.inflate(R.layout.item_row_playlist, parent, false), factory, listener);
    }

    public final void bind(@NonNull Episode episode) {
        this.episode = episode;
        // The episode is also stored in the inherited boundItem field, next to this class's own
        // typed copy.
        this.boundItem = episode;
        title.setText(episode.title);
        subtitle.setText(episode.subtitle);
        // Runs on every bind, so a row that scrolls back into view reports its episode again.
        listener.onItemShown(episode);
    }

    @Override
    public void onClick(View view) {
        // The episode is null until the first bind, so a tap before then does nothing.
        if (episode != null) {
            factory.launch(episode);
        }
    }
}
