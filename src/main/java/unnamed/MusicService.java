package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.media.MediaBrowserCompat.MediaItem;
import android.support.v4.media.MediaBrowserServiceCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaSessionCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The media browser service that a car (or a watch) binds to: it browses the app's folders and
 * the user's playlists, and plays what the user picks there. Each folder's items come from its
 * {@link MediaSource}; a picked item's tracks come from the {@link RequestRouter} and go to the
 * player, and the session shows them as its queue.
 */
public class MusicService extends MediaBrowserServiceCompat {
    /** The id of the browse tree's root. */
    public static final String ROOT_ID = "__ROOT__";

    /** The API of the user's playlists, which the root folder lists. */
    final Api2 playlistApi = new ApiService();
    private final MediaItemFactory itemFactory = new MediaItemFactory(ROOT_ID, ImageUrlBuilder.getInstance());
    private final RequestRouter router = new RequestRouter(new Repository(), playlistApi);
    MediaSessionCompat session;
    private RootMediaSource root;
    private WearRootMediaSource menu;
    private LibraryMediaSource library;
    private TopCountryMediaSource top;

    @Override
    public void onCreate() {
        super.onCreate();
        AppComponent component = AppComponents.getAppComponent(this);
        root = new RootMediaSource(AnalyticsContext.get().lifecycle, itemFactory, component, this);
        menu = new WearRootMediaSource(component);
        library = new LibraryMediaSource(itemFactory, new LibraryStore());
        top = new TopCountryMediaSource(itemFactory, new Repository(), new SubscriptionSink());
        session = new MediaSessionCompat(this, "MusicService");
        session.setCallback(new MediaSessionCompat.Callback() {
            @Override
            public void onPlayFromMediaId(String mediaId, Bundle extras) {
                play(mediaId);
            }
        });
        setSessionToken(session.getSessionToken());
    }

    @Override
    public void onDestroy() {
        session.release();
        super.onDestroy();
    }

    @Nullable
    @Override
    public BrowserRoot onGetRoot(@NonNull String clientPackageName, int clientUid, @Nullable Bundle rootHints) {
        return new BrowserRoot(ROOT_ID, null);
    }

    /**
     * The root lists the menu's folders, then the user's playlists; a folder lists what its source
     * finds; anything else has no children.
     */
    @Override
    public void onLoadChildren(@NonNull String parentId, @NonNull Result<List<MediaItem>> result) {
        final MediaResultSender<MediaItem> sender = new MediaResultSender<>(result);
        sender.detach();
        if (ROOT_ID.equals(parentId)) {
            final List<MediaItem> folders = new ArrayList<>();
            menu.subscribe(new DetachableResult<MediaItem>() {
                @Override
                public void detach() {
                }

                @Override
                public void sendResult(@NonNull List<MediaItem> items) {
                    folders.addAll(items);
                }
            });
            root.subscribe(new DetachableResult<MediaItem>() {
                @Override
                public void detach() {
                }

                @Override
                public void sendResult(@NonNull List<MediaItem> playlists) {
                    // A browse list names each media id once: the root folder may list a
                    // playlist from each of its loads.
                    List<MediaItem> items = new ArrayList<>(folders);
                    Set<String> ids = new HashSet<>();
                    for (MediaItem playlist : playlists) {
                        if (ids.add(playlist.getMediaId())) {
                            items.add(playlist);
                        }
                    }
                    sender.sendResult(items);
                }
            });
            return;
        }
        MediaRequest request = MediaRequest.fromMediaId(parentId);
        String route = request == null ? "" : request.b();
        if ("__MY_LIBRARY__".equals(route)) {
            library.subscribe(sender);
        } else if ("__TOP_COUNTRY__".equals(route)) {
            top.subscribe(sender);
        } else if ("__MIXES__".equals(route) || "__MIXES__/__ARTISTS__".equals(route) || "__NEW_RELEASES__".equals(route)) {
            loadFolder(route, sender);
        } else {
            sender.sendResult(Collections.<MediaItem>emptyList());
        }
    }

    /**
     * Lists a folder that the server fills: the user's mixes (the favourite radios, after the folder
     * of the favourite artists' mixes), those artists, or the albums of the new releases page;
     * each item plays through its route. An error lists nothing.
     */
    private void loadFolder(final String route, final DetachableResult<MediaItem> sender) {
        final boolean mixes = "__MIXES__".equals(route);
        final boolean artists = "__MIXES__/__ARTISTS__".equals(route);
        String userId = AppConfig.getUserId();
        DataStream<JSONObject> call = mixes ? ServerCall.read("user.getRadios", "profile_id", userId)
                : artists ? ServerCall.read("user.getArtists", "owner_id", userId)
                : ServerCall.read("page.get", "page", "new_releases");
        call.subscribe(new Callback2<JSONObject>() {
            @Override
            public void accept(JSONObject results) {
                List<MediaItem> items = new ArrayList<>();
                if (mixes) {
                    items.add(itemFactory.favoriteArtistsItem());
                    for (Radio radio : RadioList.read(results)) {
                        items.add(new MediaItem(new MediaDescriptionCompat.Builder().setTitle(radio.title)
                                .setMediaId(MediaRequest.a(ROOT_ID, radio.id, route).mediaId).build(), MediaItem.FLAG_PLAYABLE));
                    }
                } else if (artists) {
                    JSONArray data = results.optJSONArray("data");
                    for (int i = 0; data != null && i < data.length(); i++) {
                        ArtistModel artist = FavoritesRepository.fromId(data.optJSONObject(i).optString("ID"));
                        artist.name = data.optJSONObject(i).optString("NAME");
                        items.add(new MediaItem(itemFactory.createTrackMetadata(artist, route).getDescription(), MediaItem.FLAG_PLAYABLE));
                    }
                } else {
                    for (ContentItem row : HomePage.sections(results.optJSONArray("data"))) {
                        GroupedItem section = (GroupedItem) row;
                        for (GroupedItem item : section.children.isEmpty() ? Collections.singletonList(section) : section.children) {
                            if (item.getData() instanceof AlbumModel) {
                                items.add(new MediaItem(itemFactory.createAlbumMetadata((AlbumModel) item.getData(), route).getDescription(), MediaItem.FLAG_PLAYABLE));
                            }
                        }
                    }
                }
                sender.sendResult(items);
            }
        }, new Callback2<Throwable>() {
            @Override
            public void accept(Throwable error) {
                sender.sendResult(Collections.<MediaItem>emptyList());
            }
        });
    }

    /**
     * Plays the tracks that the item's route finds (or the mix that it names), and shows them as
     * the session's queue.
     */
    void play(String mediaId) {
        MediaRequest request = MediaRequest.fromMediaId(mediaId);
        if (request == null) {
            return;
        }
        router.route(request, new ResultCallback2() {
            @Override
            public void onResult(@NonNull LoadResult result) {
                if (result instanceof LoadedResult) {
                    PlayerManager.getInstance().play(((LoadedResult) result).metadata);
                }
                if (!(result instanceof TrackLoadResult) || !result.hasResults()) {
                    return;
                }
                TrackLoadResult tracks = (TrackLoadResult) result;
                List<Track> queue = new ArrayList<>();
                for (TrackModel track : tracks.tracks) {
                    queue.add((Track) track);
                }
                PlayerManager.getInstance().play(queue, 0, (TrackQueue) tracks.source);
                session.setQueue(new QueueItemList(PlayerManager.getInstance()));
            }
        });
    }
}
