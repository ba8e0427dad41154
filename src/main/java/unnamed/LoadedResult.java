/*
 * Pairs a play request with a track item as a load result whose hasResults is always true. Both
 * fields remain public and mutable.
 */
package unnamed;

import android.support.annotation.NonNull;

public final class LoadedResult implements LoadResult
{
   @NonNull
   public PlayRequest metadata;
   @NonNull
   public TrackItem playlist;

   LoadedResult(@NonNull PlayRequest metadata, @NonNull TrackItem playlist)
   {
      this.metadata = metadata;
      this.playlist = playlist;
   }

   @Override
   public final boolean hasResults()
   {
      return true;
   }
}
