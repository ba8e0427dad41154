/*
 * Lists top playlists for the first artist returned by the repository. subscribe first loads the
 * artists. An empty artist list or an error answers with no items. Otherwise a one-shot observer
 * is attached to the subscription sink and top playlists are requested for that artist. The
 * observer detaches itself on success or failure. It is returned at once as the subscription that
 * unsubscribe cancels, even while the artist call is still pending.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v4.media.MediaBrowserCompat.MediaItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class TopCountryMediaSource implements MediaSource
{
   @NonNull
   final MediaItemFactory itemBuilder;
   @NonNull
   final SubscriptionSink subscriptionStore;
   @NonNull
   private final Repository apiClient;

   TopCountryMediaSource(@NonNull MediaItemFactory itemBuilder, @NonNull Repository apiClient, @NonNull SubscriptionSink subscriptionStore)
   {
      this.itemBuilder = itemBuilder;
      this.subscriptionStore = subscriptionStore;
      this.apiClient = apiClient;
   }

   @Override
   public final Subscription subscribe(final DetachableResult<MediaItem> result)
   {
      final ArtistObserver observer = new ArtistObserver()
      {
         @Override
         public final void onPlaylistsLoaded(String artistId, List<Playlist> response, int type)
         {
            TopCountryMediaSource.this.subscriptionStore.removeListener(this);
            List<MediaItem> items = new ArrayList<>();
            for (Playlist playlist : response)
            {
               // Every playlist becomes a playable item under the top-country category, with no
               // filtering or sorting.
               items.add(new MediaItem(itemBuilder.createPlaylistMetadata(playlist, "__TOP_COUNTRY__").getDescription(), MediaItem.FLAG_PLAYABLE));
            }
            result.sendResult(items);
         }

         @Override
         public final void onLoadFailed(String artistId, Failure error)
         {
            TopCountryMediaSource.this.subscriptionStore.removeListener(this);
            result.sendResult(Collections.<MediaItem>emptyList());
         }
      };
      this.apiClient.load(new ApiCall.Listener<List<Artist>>()
      {
         @Override
         public final void onSuccess(@NonNull Object response)
         {
            List<Artist> artists = (List<Artist>) response;
            // With no artists the observer is never registered, so no playlist load runs.
            if (artists.isEmpty())
            {
               result.sendResult(Collections.<MediaItem>emptyList());
               return;
            }
            // The observer is attached only here, just before the playlist request it waits for.
            TopCountryMediaSource.this.subscriptionStore.addListener(observer);
            // The artist list is known to be non-empty here.
            String artistId = artists.get(0).getId();
            // Playlists are requested for the first artist only, and any other artists are
            // ignored.
            TopCountryMediaSource.this.subscriptionStore.loadTopPlaylists(artistId, 0);
         }

         @Override
         public final void onError(@NonNull RequestError error)
         {
            // A failed artist call also sends an empty list, so the result still gets an answer.
            result.sendResult(Collections.<MediaItem>emptyList());
         }
      });
      return observer;
   }

   @Override
   public final void unsubscribe(Subscription subscription)
   {
      subscriptionStore.cancel(subscription);
   }
}
