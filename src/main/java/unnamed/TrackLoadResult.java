/*
 * Carries a track list and its play source, and counts as having results only when the list is
 * non-empty.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

public final class TrackLoadResult
  implements LoadResult {

  @Nullable
  public List<TrackModel> tracks;

  @NonNull
  public PlaySource source;

  public TrackLoadResult(@Nullable final List<TrackModel> tracks, @NonNull final PlaySource source) {
    this.tracks = tracks;
    this.source = source;
  }

  @Override
  public final boolean hasResults() {
    // A null list and an empty list both count as no results.
    return tracks != null && !tracks.isEmpty();
  }
}
