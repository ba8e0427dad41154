package unnamed;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * Hears the taps on the episode rows of a list.
 */
public interface EpisodeListener {
    /** The row was tapped: the episode plays. */
    void onEpisodeClick(@NonNull Episode episode);

    /** The row was held; true when the press was taken (a menu shows). */
    boolean onEpisodeLongClick(@NonNull View view, @NonNull Episode episode);

    /** The row's menu button was tapped. */
    void onEpisodeMenuClick(@NonNull View view, @NonNull Episode episode);
}
