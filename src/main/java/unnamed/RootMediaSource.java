/*
 * Builds the root list for the media browser by merging two inputs. The first is the user's
 * playlists, streamed from the playlist API. The second is a list published through the shared
 * itemsSubject once the lifecycle registry reports its loaded playlists. subscribe disposes any
 * earlier stream, starts a new one, registers a listener on the registry and triggers its load.
 * The combined list is sent to the caller on the UI scheduler. Only the stream stored by the
 * latest subscribe stays referenced, and unsubscribe disposes that stream and cancels the registry
 * listener.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v4.media.MediaBrowserCompat.MediaItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class RootMediaSource implements MediaSource
{
   @NonNull
   static final String LOG_TAG = RootMediaSource.class.getSimpleName();
   @NonNull
   final AppComponent connectivity;
   @NonNull
   final LifecycleRegistry subscriptions;
   @NonNull
   final Subject<List<MediaItem>> itemsSubject = Subject.create();
   @NonNull
   final MusicService musicService;
   @NonNull
   final MediaItemFactory itemBuilder;
   /**
    * Stream errors are only reported to the log, and the caller receives no result for them.
    */
   final Callback<Throwable> errorHandler = new Callback<Throwable>()
   {
      @Override
      public final void accept(Object object)
      {
         Log.report((Throwable) object);
      }
   };
   private final SchedulerProvider scheduler;
   /**
    * Holds the current playlist stream. Each subscribe replaces it, and unsubscribe disposes it
    * whichever subscription is passed in.
    */
   private StreamSubscription subscription;

   RootMediaSource(@NonNull LifecycleRegistry subscriptions, @NonNull MediaItemFactory itemBuilder, @NonNull AppComponent connectivity, @NonNull MusicService musicService)
   {
      this(subscriptions, itemBuilder, connectivity, musicService, new DefaultSchedulerProvider());
   }

   private RootMediaSource(@NonNull LifecycleRegistry subscriptions, @NonNull MediaItemFactory itemBuilder, @NonNull AppComponent connectivity, @NonNull MusicService musicService, @NonNull SchedulerProvider scheduler)
   {
      this.subscriptions = subscriptions;
      this.itemBuilder = itemBuilder;
      this.connectivity = connectivity;
      this.musicService = musicService;
      this.scheduler = scheduler;
   }

   @Override
   public final Subscription subscribe(final DetachableResult<MediaItem> result)
   {
      EmptySubscription subscription = new EmptySubscription()
      {
         // Starts empty on every subscribe, and the registry's playlist items are inserted at its
         // front before publishing.
         private final List<MediaItem> items = new ArrayList<>();

         // Emitting through the shared subject feeds the combine step of the stream. The listener
         // then detaches, so the registry reports to it only once.
         private void publish(List<MediaItem> items)
         {
            RootMediaSource.this.itemsSubject.emit(items);
            RootMediaSource.this.subscriptions.removeListener(this);
         }

         @Override
         public final void onPlaylistsLoaded(List<Playlist> response)
         {
            List<MediaItem> playlistItems = new ArrayList<>();
            Playlist likedSongs = null;
            for (Playlist playlist : response)
            {
               // A playlist is shown when the app is online and not in offline mode, or when the
               // playlist is available offline.
               if (connectivity.isOnline() && !connectivity.isOffline() || ((CatalogItem) (Object) playlist).availableOffline)
               {
                  // The favorites playlist is held back from the loop and inserted first below. If
                  // several playlists are favorites, only the last one seen is kept.
                  if (playlist.isFavorites())
                  {
                     likedSongs = playlist;
                  }
                  else
                  {
                     playlistItems.add(new MediaItem(itemBuilder.createPlaylistMetadata(playlist, "__MY_PLAYLISTS__").getDescription(), MediaItem.FLAG_PLAYABLE));
                  }
               }
            }
            if (likedSongs != null)
            {
               playlistItems.add(0, new MediaItem(itemBuilder.createPlaylistMetadata(likedSongs, "__MY_PLAYLISTS__").getDescription(), MediaItem.FLAG_PLAYABLE));
            }
            items.addAll(0, playlistItems);
            publish(items);
         }

         @Override
         public final void onFailure()
         {
            // A failure publishes an empty list, so the combine step still receives a value from
            // this side.
            publish(Collections.<MediaItem>emptyList());
         }
      };
      // Dispose the previous playlist stream before starting a new one
      Subscriptions.dispose(this.subscription);
      String accountId = AppConfig.getUserId();
      // The API list is mapped to playlists, and distinctUntilChanged drops any result equal to
      // the previous one, so an unchanged response does not rebuild items.
      this.subscription = musicService.playlistApi.getUserPlaylists(accountId, RequestOptions.defaults(), true)
            .map(Mappers.of((EntityMapper) new PlaylistMapping().create()))
            .distinctUntilChanged()
            .map(new Function<List<Playlist>, List<MediaItem>>()
            {
               @Override
               public final Object apply(final Object input)
               {
                  List<Playlist> playlists = (List<Playlist>) input;
                  List<MediaItem> playlistItems = new ArrayList<>();
                  for (Playlist playlist : playlists)
                  {
                     // This branch keeps a playlist when the app is online or the playlist is
                     // available offline. Unlike the registry branch, it does not check offline
                     // mode and does not move favorites first.
                     if (connectivity.isOnline() || ((CatalogItem) (Object) playlist).availableOffline)
                     {
                        playlistItems.add(new MediaItem(itemBuilder.createPlaylistMetadata(playlist, "__MY_PLAYLISTS__").getDescription(), MediaItem.FLAG_PLAYABLE));
                     }
                  }
                  return playlistItems;
               }
            })
            .startWith(Streams.just(Collections.<MediaItem>emptyList()))
            .observeOn(scheduler.ui())
            .subscribeOn(scheduler.background())
            .combineLatest(itemsSubject,
                  new Combiner()
                  {
                     @Override
                     public final Object combine(Object first, Object second)
                     {
                        List<MediaItem> userMedia = (List<MediaItem>) first;
                        List<MediaItem> tabMedia = (List<MediaItem>) second;
                        List<MediaItem> combined = new ArrayList<>(userMedia.size() + tabMedia.size());
                        // Registry items come first, then API items. For example, registry [A, B]
                        // and API [C] give [A, B, C] before sorting.
                        combined.addAll(tabMedia);
                        combined.addAll(userMedia);
                        // The first element stays in place and the rest are ordered by the
                        // factory's title comparator. An empty combined list is returned as it is.
                        if (combined.size() > 0)
                        {
                           MediaItem myMusicCategory = combined.remove(0);
                           Collections.sort(combined, MediaItemFactory.titleComparator());
                           combined.add(0, myMusicCategory);
                        }
                        return combined;
                     }
                  })
            .observeOn(scheduler.ui())
            .subscribe(new Callback<List<MediaItem>>()
            {
               @Override
               public final void accept(Object object)
               {
                  List<MediaItem> items = (List<MediaItem>) object;
                  result.sendResult(items);
               }
            }, this.errorHandler);
      // The registry listener is added before load, so its loaded or failure callback reaches this
      // subscription.
      this.subscriptions.addListener(subscription);
      this.subscriptions.load(AppConfig.getAccount(), true);
      return subscription;
   }

   @Override
   public final void unsubscribe(Subscription subscription)
   {
      // The stored stream is disposed regardless of which subscription is passed in. Only the
      // registry cancel uses the argument.
      Subscriptions.dispose(this.subscription);
      this.subscriptions.cancel(subscription);
   }
}
