/*
 * Connects a web view that hosts an in-app page with the native player, library managers and
 * navigation. The page calls the InAppApi methods through JavaScript interfaces registered in the
 * constructor. Each call either acts at once on PlayerManager, starts a load whose result opens a
 * screen, or registers a one-shot manager listener whose callback reports back. Every reply goes
 * through triggerJs as a javascript: call carrying a JSON event {evt, val}. Favourite states are
 * cached in four id sets shared by askFavorites and FavoriteLoader. Several subject-fed pipelines
 * are built once and then serve every later call.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.deezer.android.inapp.InAppWebView;
import com.deezer.android.inapp.JSConsoleObject;
import com.deezer.android.inapp.JSDeezerObject;
import com.deezer.android.ui.widget.DeezerWebview;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InAppWebBridge implements InAppApi, JsEvents {

    private static final String                           TAG         = InAppWebBridge.class.getSimpleName();
    /**
     * Shared album manager; addFavoriteAlbum, removeFavoriteAlbum, downloadAlbum and playAlbum
     * register listeners on it.
     */
    final                AlbumManager                     albumManager;
    /**
     * listeners list.
     */
    final        ConcurrentHashMap<Integer, WeakReference<InAppCallback>> listeners   = new ConcurrentHashMap<>();
    /**
     * Built in the constructor from the activity's data component; it serves the track and
     * playlist loads.
     */
    final @NonNull TrackRepo trackRepo;
    final PlaylistManager   playlistManager;
    private       DeezerWebview              webView         = null;
    private       ToolbarHost                activity;
    /**
     * Height of the web view's parent, plus the immersive navigation bar when that mode is on,
     * measured in onLoad. triggerJs treats a smaller current height as the view being shrunk. It
     * stays 0 until onLoad, so nothing counts as shrunk before then.
     */
    private       int                        webViewHeight;
    /**
     * Names the play context, the pre-KitKat database file and the entry added to the application
     * history.
     */
    private       String inAppName;
    /**
     * Only used in the error report written by triggerJs.
     */
    private       String appName;
    /**
     * Substrings set through addEventFilter; any queued script containing one of them is dropped
     * by triggerJs.
     */
    private final Set<String>                     ignoredUrls;
    private final AlbumRepo           albumDataSource;
    private final OfferActionHandler  dialogHelper;
    /**
     * These hold the latest album and playlist favourite callbacks. Each callback unregisters via
     * its field rather than via itself.
     */
    AlbumCallbackAdapter      albumAddCallback;
    AlbumCallbackAdapter      albumRemoveCallback;
    PlaylistCallbackAdapter   playlistAddCallback;
    PlaylistCallbackAdapter      playlistRemoveCallback;
    private final ApplicationManager              applicationManager;
    /**
     * Latest subscriptions of openTrack and playTracks. Each is disposed before being replaced, so
     * only the newest request's result acts.
     */
    StreamHandle searchDisposable;
    StreamHandle tracksDisposable;
    /**
     * Owns the two downloadPlaylist subscriptions; while it is active, the shared pipeline is not
     * built again.
     */
    StreamHandleGroup compositeDisposable = new StreamHandleGroup();
    /**
     * Latest playPlaylist load, disposed before each new one.
     */
    StreamHandle      playlistDisposable;
    /**
     * Set once by openPlaylist and favoriteDisposable once by loadFavoriteStates; each guards
     * against subscribing its subject twice.
     */
    StreamHandle      playlistIdDisposable;
    StreamHandle      favoriteDisposable;
    /**
     * Subjects feeding the pipelines of downloadPlaylist, openPlaylist and loadFavoriteStates.
     * Each method builds its subscription before it emits into the subject.
     */
    private final EventSubject<String> offlinePlaylistIdSubject = EventSubject.create();
    private final EventSubject<String> playlistIdSubject = EventSubject.create();
    private final EventSubject<FavoriteRequest> favoriteSubject = EventSubject.create();
    private       boolean ready;
    private       ExecutorService executor;

    /**
     * Requires a non-null activity and web view. It exposes three script objects to the page,
     * enables storage, and collects the shared managers.
     */
    @SuppressLint("AddJavascriptInterface")
    public InAppWebBridge(final ToolbarHost activity, String inAppName, String appName,
                          InAppWebView webView) {
        super();
        // Both checks run before any field is set or any interface is registered on the web view.
        if (webView == null) {
            throw new NullPointerException("Webview cannot be null");
        } else if (activity == null) {
            throw new NullPointerException("activity cannot be null");
        }

        this.trackRepo = new TrackRepo(activity.getDataComponent().trackStore(),
                activity.getDataComponent().apiClient());

        this.inAppName = inAppName;
        this.appName = appName;

        this.webView = webView;

        //keep a reference to the parent activity
        this.activity = activity;
        ignoredUrls = new HashSet<>();

        // Register JS bridge
        JSDeezerObject jsDeezerObj = new JSDeezerObject();
        // addJavascriptInterface exposes a Java object to the page's scripts under the given name;
        // this one forwards page calls to this bridge.
        this.webView.addJavascriptInterface(jsDeezerObj, jsDeezerObj.getName());
        jsDeezerObj.setListener(this);

        // Register JS Console Object bridge
        JSConsoleObject consoleObj = new JSConsoleObject();
        // Console object, registered under its own name.
        this.webView.addJavascriptInterface(consoleObj, consoleObj.getName());

        NativeBridge bridge = new NativeBridge();
        // NativeBridge is exposed to the page as dzAndroid and forwards its calls to this bridge.
        this.webView.addJavascriptInterface(bridge, "dzAndroid");
        // Native calls from the page are forwarded to this bridge
        bridge.listener = this;

        // DOM storage and the database API let the page keep local data.
        this.webView.getSettings().setDomStorageEnabled(true);
        this.webView.getSettings().setDatabaseEnabled(true);

        // Before KitKat the database location is set explicitly, one per in-app. For example,
        // inAppName quiz uses the app database path named inapp_quiz.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            String databasePath = this.webView
                    .getContext()
                    .getApplicationContext()
                    .getDatabasePath("inapp_" + this.inAppName)
                    .getPath();

            this.webView.getSettings().setDatabasePath(databasePath);
        }

        // Fixed pool of ten threads created through NamedThreadFactory.
        executor = Executors.newFixedThreadPool(10, new NamedThreadFactory("InApp threadPool"));

        jsDeezerObj.setListener(this);
        // The managers come from the shared AnalyticsContext, so the listeners added here are
        // registered on those instances.
        albumManager = AnalyticsContext.get().albumManager;
        // The album repository used by openAlbum comes from a component built on the activity's
        // app component.
        albumDataSource = DiComponentBuilder.builder().appComponent(Injector.from(activity).appComponent).build().albumRepo();
        artistManager = AnalyticsContext.get().artistManager;
        playlistManager = AnalyticsContext.get().playlistManager;
        friendManager = AnalyticsContext.get().friendManager;
        applicationManager = AnalyticsContext.get().applicationManager;

        // Handles deep links and shows the dialog used when the offline feature is off.
        dialogHelper = new OfferActionHandler(this.activity);
    }

    /**
     * These final fields are declared after the constructor but assigned in it, which Java allows.
     */
    private final ArtistManager artistManager;
    private final FriendManager friendManager;
    /**
     * build json array of id, value fields
     * for all given ids and keys
     *
     * @param ids  list of ids
     * @param keys the hashset of values
     * @return the json representation
     */
    private static JSONArray buildIdValueArray(final String[] ids,
                                               final Set<String> keys) {
        // Example: ids ["1","2"] with keys {"2"} gives [{id:"1",value:false},{id:"2",value:true}].
        // Null ids or keys yield an empty array, so a set that was never loaded reports nothing
        // for its type.
        JSONArray array = new JSONArray();
        try {
            if (ids != null && keys != null) {
                for (String id : ids) {
                    JSONObject aIdValueObject = new JSONObject();
                    aIdValueObject.put("id", id);
                    aIdValueObject.put("value", keys.contains(id));
                    array.put(aIdValueObject);
                }
            }
        } catch (Exception e) {
        }
        return array;
    }

    /**
     * Transforms a PlayableTrack to json format.
     *
     * @param track the track
     * @return the json
     */
    private static JSONObject trackToJson(final PlayableTrack track) {
        JSONObject object = new JSONObject();
        try {
            JSONObject defaultJSON = new JSONObject();
            // A null track gives an empty object. On a JSONException, the partly filled object is
            // returned.
            if (track != null) {
                object.put("id", track.getId());
                object.put("duration", track.getDuration());
                object.put("title", track.getTitle());

                JSONObject artist = new JSONObject();
                artist.put("id", track.getArtistId());
                artist.put("name", track.getArtistName());
                object.put("artist", artist);

                JSONObject album = new JSONObject();
                album.put("id", track.getAlbumId());
                album.put("title", track.getAlbumTitle());
                object.put("album", album);

                return object;
            } else {
                return defaultJSON;
            }
        } catch (JSONException e) {
        }
        return object;
    }

    /**
     * Copies each element's toString into a same-sized array, so [12,"34"] gives ["12","34"]. A
     * null array gives null. If get throws, the array is returned with the remaining slots null.
     */
    private static String[] jsonArrayToStrings(JSONArray jsonArray) {
        String[] results = null;
        if (jsonArray != null) {
            int length = jsonArray.length();
            results = new String[length];
            for (int i = 0; i < length; i++) {
                try {
                    results[i] = jsonArray.get(i).toString();
                } catch (JSONException e) {
                    // No result at this index. Don't go any further.
                    return results;
                }
            }
        }
        return results;
    }

    /**
     * builds a string that contains the json content
     * for a player.TRACKS_LOADED event.
     *
     * @param key      the tracklist key
     * @param id       the context id (album/playlist...)
     * @param trackIds the tracklist
     * @return a string with json content, or null on failure
     */
    private static String buildTracksLoadedEvent(String key,
                                                 String id,
                                                 List<? extends PlayableTrack> trackIds) {
        final String JSON_RETURN_STRING = "evt";
        final String JSON_VALUE_STRING = "val";
        final String JSON_TRACK_KEY = "tracks";

        final String TYPE_KEY = "type";
        final String ID_KEY = "id";
        final String INDEX_KEY = "index";

        final String TRACK_TITLE_KEY = "title";
        final String TRACK_ZARTIST_KEY = "artist";

        final String ARTIST_NAME = "name";
        final String TRACK_ALBUM_KEY = "album";
        final String ALBUM_TITLE = "title";

        final String TRACK_DURATION_KEY = "duration";

        // Result shape: {evt:player.TRACKS_LOADED, val:{type:key, id, index:current player index,
        // tracks:[{id,title,duration,artist:{id,name},album:{id,title}}]}}.
        try {
            JSONObject returnString = new JSONObject();
            returnString.put(JSON_RETURN_STRING, "player.TRACKS_LOADED");

            JSONObject valueString = new JSONObject();
            valueString.put(TYPE_KEY, key);
            valueString.put(ID_KEY, id);
            valueString.put(INDEX_KEY, PlayerManager.getInstance().getCurrentIndex());

            JSONArray tracks = new JSONArray();
            // A null list leaves out the tracks key entirely. Null entries are skipped, so
            // positions in tracks can differ from the list's indices.
            if (trackIds != null) {
                for (int i = 0, size = trackIds.size(); i < size; i++) {
                    PlayableTrack track = trackIds.get(i);
                    if (track != null) {
                        JSONObject track1 = new JSONObject();
                        track1.put(ID_KEY, track.getId());
                        track1.put(TRACK_TITLE_KEY, track.getTitle());
                        track1.put(TRACK_DURATION_KEY, track.getDuration());

                        final JSONObject artist = new JSONObject();
                        artist.put(ID_KEY, track.getArtistId());
                        artist.put(ARTIST_NAME, track.getArtistName());
                        track1.put(TRACK_ZARTIST_KEY, artist);

                        final JSONObject album = new JSONObject();
                        album.put(ID_KEY, track.getAlbumId());
                        album.put(ALBUM_TITLE, track.getAlbumTitle());
                        track1.put(TRACK_ALBUM_KEY, album);

                        tracks.put(track1);
                    }
                }
                valueString.put(JSON_TRACK_KEY, tracks);
            }
            returnString.put(JSON_VALUE_STRING, valueString);
            return returnString.toString();
        } catch (Exception e) {
            // Any failure returns null, which triggerJs then writes as the literal argument null.
            return null;
        }
    }

    /**
     * Build ask favorite event
     *
     * @param content the json content
     */
    JSONObject buildAskFavoriteEvent(JSONObject content) {
        // content must not be null, because buildFavoriteState reads it without a check.
        JSONObject favoritesState = buildFavoriteState(content);

        final JSONObject result = new JSONObject();
        try {
            final String EVENT_KEY = "evt";
            final String CONTENT_KEY = "val";
            result.put(EVENT_KEY, "framework.CB_ASK_FAVORITE");
            result.put(CONTENT_KEY, favoritesState);

            return result;
        } catch (JSONException e) {
        }

        // Only reached when a put fails.
        return null;
    }

    /**
     * Reads the album, artist, playlist and friend id arrays from the request and answers, per id,
     * whether it is in the matching cached set. A missing key gives an empty array. Example:
     * {album:["7"]} with albumIds {"7"} gives {album:[{id:"7",value:true}], artist:[],
     * playlist:[], friend:[]}.
     */
    private JSONObject buildFavoriteState(JSONObject content) {
        JSONArray albums = content.optJSONArray("album");
        JSONArray artists = content.optJSONArray("artist");
        JSONArray playlists = content.optJSONArray("playlist");
        JSONArray users = content.optJSONArray("friend");

        JSONArray albumsState = buildIdValueArray(jsonArrayToStrings(albums), albumIds);
        JSONArray artistsState = buildIdValueArray(jsonArrayToStrings(artists), artistIds);
        JSONArray playlistsState = buildIdValueArray(jsonArrayToStrings(playlists), playlistIds);
        JSONArray usersState = buildIdValueArray(jsonArrayToStrings(users), friendIds);

        JSONObject obj = new JSONObject();
        try {
            obj.put("album", albumsState);
            obj.put("artist", artistsState);
            obj.put("playlist", playlistsState);
            obj.put("friend", usersState);
        } catch (JSONException e) {
        }
        return obj;
    }

    /**
     * Cached favourite ids, null until their first load. The askFavorites listener fills the
     * album, artist and friend sets, and playlistsObserver fills playlistIds. Each load replaces
     * the whole set.
     */
    private HashSet<String> albumIds;
    private HashSet<String> playlistIds;
    private HashSet<String> artistIds;
    private HashSet<String> friendIds;

    /**
     * Replaces playlistIds with the ids of the fetched list; it runs inside FavoriteLoader before
     * the event is built.
     */
    final Callback2<List<Playlist>> playlistsObserver = new Callback2<List<Playlist>>() {
        @Override
        public void accept(List<Playlist> value) {
            playlistIds = new HashSet<>(value.size());
            for (Playlist item : value) {
                playlistIds.add(item.getId());
            }
        }
    };

    private static boolean isMobileOfflineEnabled() {
        return AppConfig.getFeatures().isEnabled(UserFeatures.AccessLevel.MOBILE_OFFLINE);
    }

    /**
     * On a playlist fetch failure the set becomes empty rather than null, so every requested
     * playlist reports false instead of being left out.
     */
    final Callback2<Throwable> playlistsErrorObserver = new Callback2<Throwable>() {
        @Override
        public void accept(Throwable value) {
            playlistIds = new HashSet<>();
        }
    };

    /**
     * Sends each ask-favourite event produced by the favoriteSubject pipeline to the page.
     */
    private final Callback2<JSONObject> favoriteObserver = new Callback2<JSONObject>() {
        @Override
        public void accept(JSONObject value) {
            triggerJs(new Object[]{value});
        }
    };

    @Override
    public final void handleDeepLink(String source, String type, String link) {
        dialogHelper.handleDeepLink(source, type, link);
    }

    /**
     * Without the offline feature, only the dialog is shown. Otherwise the shared pipeline is
     * built on first use, or after disposal, and the id is then emitted into it.
     */
    @Override
    public final void downloadPlaylist(final String playlistId) {
        if (!isMobileOfflineEnabled()) {
            dialogHelper.show(null, ListingSource.OFFLINE);
            return;
        }

        // flatMap with Integer.MAX_VALUE lets every load run concurrently. A failed load is logged
        // and replaced by an empty stream, so the pipeline keeps serving later ids. share() lets
        // both subscriptions below use one load per id.
        if (!StreamHandles.isActive(compositeDisposable)) {
            RxSingle<Playlist> playlists = offlinePlaylistIdSubject
                    .flatMap(new StreamFunction<String, RxPublisher<Playlist>>() {
                        @Override
                        public RxPublisher<Playlist> apply(String id) {
                            return trackRepo.loadPlaylist(id)
                                    .doOnError(logErrorObserver)
                                    .onErrorResumeNext(ErrorFallback.to(EmptyStream.INSTANCE));
                        }
                    }, Integer.MAX_VALUE).share()
                    .runOn(UiSchedulers.main());

            // Playlists that pass PlaylistFilter are downloaded, and the rest are synced for the
            // current user. The two filters are complementary, so each playlist goes to exactly
            // one of them.
            StreamHandle saveHandle = playlists.filter(new StreamFilters.PlaylistFilter())
                    .subscribe(playlistSaveObserver, logErrorObserver);


            StreamHandle addHandle = playlists.filter(Operators.not(new StreamFilters.PlaylistFilter()))
                    .subscribe(addToPlaylistObserver, logErrorObserver);

            compositeDisposable.addAll(saveHandle, addHandle);
        }
        // Emitted only after the subscriptions above exist.
        offlinePlaylistIdSubject.emit(playlistId);
    }

    /**
     * Shows the generic error toast; openPlaylist and FavoriteLoader both use it.
     */
    final Callback2<Throwable> errorObserver = new Callback2<Throwable>() {
        @Override
        public void accept(Throwable value) {
            Toasts.show(Texts.get("title.error"), false);
        }
    };

    /**
     * Checks the offline feature, then registers a one-shot listener before starting the request,
     * so it is in place when the result arrives.
     */
    @Override
    public final void downloadAlbum(String albumId) {
        if (!isMobileOfflineEnabled()) {
            dialogHelper.show(null, ListingSource.OFFLINE);
            return;
        }

        albumManager.addListener(new AlbumCallback() {
            @Override
            public void onAlbumLoaded(AlbumModel value) {
                // A favourite album is downloaded through the activity's download manager;
                // otherwise it is synced for the current user.
                if (value.isFavorite()) {
                    Injector.from(activity).downloads.getManager().download(value);
                } else {
                    albumManager.syncAlbum(AppConfig.getCurrentUser(), value.getId());
                }
                // The listener is removed on both load and error, so it acts on at most one album
                // event.
                albumManager.removeListener(this);
            }

            @Override
            public void onAlbumError() {
                albumManager.removeListener(this);
            }
        });

        // The request goes through the manager's RxHost request runner, with LoadMapper converting
        // the response and AlbumLoadCallback receiving the result for albumId.
        AlbumManager albumManager = this.albumManager;
        ((RxHost) albumManager).requests.execute(
                albumManager.albumRequest(albumId, false),
                new LoadMapper(),
                new AlbumManager.AlbumLoadCallback(albumManager, albumId),
                null);
    }

    /**
     * Syncs, for the current user, a playlist that did not pass PlaylistFilter.
     */
    private final Callback2<Playlist> addToPlaylistObserver = new Callback2<Playlist>() {
        @Override
        public void accept(Playlist value) {
            playlistManager.syncPlaylist(AppConfig.getCurrentUser(), value.getId());
        }
    };

    /**
     * Downloads a playlist that passed PlaylistFilter through the activity's download manager.
     */
    private final Callback2<Playlist> playlistSaveObserver = new Callback2<Playlist>() {
        @Override
        public void accept(final Playlist value) {
            Injector.from(activity)
                    .downloads.getManager()
                    .download(value);
        }
    };
    /**
     * Mirrors the last value passed to setLoginState.
     */
    private boolean           userLoggedIn    = false;


    /**
     * Opens the loaded playlist's screen for openPlaylist.
     */
    private final Callback2<Playlist> playlistSongsObserver = new Callback2<Playlist>() {

        @Override
        public void accept(Playlist value) {
            Log2.trace();

            new Navigator();
            Navigator.open(activity, value);
        }
    };

    @Override
    public final void removeEventFilter(String url) {
        ignoredUrls.remove(url);
    }

    /**
     * Filters match any substring of the whole generated script, not an exact url; see triggerJs.
     */
    @Override
    public final void addEventFilter(String url) {
        ignoredUrls.add(url);
    }

    /**
     * Listener notified of in-app playback and list events.
     */
    public interface InAppCallback {
        /**
         * on playback updated.
         */
        void onPlaybackUpdated();

        /**
         * on item removed.
         *
         * @param id id
         */
        void onItemRemoved(String id);

        /**
         * on playlist changed.
         *
         * @param trackIds id
         */
        void onPlaylistChanged(List<String> trackIds, String playlistStatus, String key);
    }

    /**
     * Logs the error without user feedback; downloadPlaylist uses it.
     */
    private final Callback2<Throwable> logErrorObserver = new Callback2<Throwable>() {
        @Override
        public void accept(Throwable value) {
            Log2.error(value);
        }
    };

    @Override
    public final void setMuted(int muted) {
        PlayerManager.getInstance().setMuted(muted);
    }

    @Override
    public final void setRepeatMode(int repeat) {
        PlayerManager.getInstance().setRepeatMode(repeat);
    }

    @Override
    public final void setVolume(double volume) {
        // volume is a fraction of the maximum, and the product is truncated. For example, a
        // maximum of 15 and 0.5 give 7.5, which is stored as 7.
        int newVolume = (int) (PlayerManager.getInstance().getMaxVolume() * volume);
        PlayerManager.getInstance().setVolume(newVolume);
    }

    @Override
    public final void reorderTracks(List<String> trackIds) {
        Log2.warn();
        PlayerManager.getInstance().reorder(trackIds);
    }

    @Override
    public final void playTrackList(final List<Track> trackIds,
                  final String playId,
                  final int index,
                  final boolean isPlaying) {
        Log2.trace();
        // The in-app name becomes the context id and playId becomes the event type. isPlaying
        // decides whether the ids are reported as playTracks.
        playTracksAndNotify(inAppName, trackIds, playId, index, isPlaying);
    }

    /**
     * Plays the tracks from index on the UI thread and reports them to the page. With
     * notifyPlayTracks, the event id is the ids joined by |: tracks 11 and 22 give type playTracks
     * and id 11|22. Otherwise type and contextId are sent as given. No event is sent when tracks
     * is null and notifyPlayTracks is false.
     */
    private void playTracksAndNotify(final String contextId,
                                     final List<Track> tracks,
                                     final String type,
                                     final int index,
                                     final boolean notifyPlayTracks) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log2.trace();
                AudioContext.Mode mode = AudioContext.Mode.STANDARD;
                // Only the first track decides the audio mode for the whole list.
                if (tracks != null && !tracks.isEmpty() && tracks.get(0) != null
                        && tracks.get(0).usesAlternateMode()) {
                    mode = AudioContext.Mode.ALTERNATE;
                }
                // The play context is typed INAPP and keyed by inAppName, whatever contextId was
                // passed.
                PlayContext.Builder builder = new PlayContext.Builder(AudioContext.Type.INAPP, inAppName);
                builder.mode = mode;
                PlayContext playContext = builder.with(AudioContext.Key.INAPP_ID, inAppName).build();
                PlayerManager.getInstance().play(tracks, index, playContext);
                if (notifyPlayTracks) {
                    // Send the played track ids joined by "|"
                    StringBuilder ids = new StringBuilder();
                    int i = 0;
                    for (Track track : tracks) {
                        if (i != 0) {
                            ids.append("|");
                        }
                        ids.append(track.getId());
                        i++;
                    }
                    triggerJs(new Object[]{buildTracksLoadedEvent("playTracks", ids.toString(), tracks)});
                    // Returning here means the page gets a single TRACKS_LOADED event.
                    return;
                }
                if (tracks != null) {
                    triggerJs(new Object[]{buildTracksLoadedEvent(type, contextId, tracks)});
                }
            }
        });
    }

    @Override
    public final void playRadio(String radioId, String type) {
        // Only the three type strings below map to a radio type. Any other type, or a null radio
        // from the factory, does nothing.
        AudioContext.Type radioType = null;
        if ("playRadio".equals(type)) {
            radioType = AudioContext.Type.RADIO;
        } else if ("playSmartRadio".equals(type)) {
            radioType = AudioContext.Type.SMART_RADIO;
        } else if ("playUserRadio".equals(type)) {
            radioType = AudioContext.Type.USER_RADIO;
        }
        if (radioType != null) {
            Radio radio = RadioFactory.create(radioId, radioType, "", false, true);
            if (radio != null) {
                PlayerManager.getInstance().playRadio(radio);
            }
        }
    }

    @Override
    public final void openTrack(@NonNull final String[] trackIds) {
        // Disposing first drops a still-pending earlier search, so only the newest request plays.
        StreamHandles.dispose(searchDisposable);
        searchDisposable = trackRepo.loadTracks(Arrays.asList(trackIds))
                .runOn(UiSchedulers.main())
                .subscribe(new Callback2<List<Track>>() {
                    @Override
                    public void accept(List<Track> value) {
                        // Only the first loaded track is played, through TrackPlayAction.
                        if (!CollectionChecks.isEmpty(value)) {
                            new TrackPlayAction(activity.getDataComponent()
                                    .apiClient(),
                                    Injector.from(activity).appComponent.getPlayerService(),
                                    AnalyticsContext.get()).execute(value.get(0), activity);
                        }
                    }
                }, new Callback2<Throwable>() {
                    @Override
                    public void accept(Throwable value) {
                        Toasts.show(Texts.get("title.error"), false);
                    }
                });
    }

    @Override
    public final void openApp(String appId) {
        // The listener opens the first loaded app and removes itself; its other callbacks ignore
        // their events.
        applicationManager.addListener(new ApplicationCallback() {
            @Override
            public void onAppLoaded(AppEntity value) {
                Log2.trace();
                new Navigator();
                Navigator.open(activity, value);
                applicationManager.removeListener(this);
            }

            @Override
            public void onAppRemoveFailed(String value) {

            }

            @Override
            public void onAppAdded(String value) {

            }

            @Override
            public void onAppRemoved(String value) {

            }

            @Override
            public void onError(ErrorInfo value) {

            }

            @Override
            public void onAppsLoaded(List<AppEntity> value) {

            }
        });
        // The listener is registered before the load is requested.
        applicationManager.loadApp(appId);
    }

    /**
     * Runs when the page reports it has loaded. It pings each live callback, records the baseline
     * height, and sends inapp_first_list followed by the onLoad state event. It then records the
     * app in the history.
     */
    @Override
    public final void onLoad() {
        // Entries whose callback was collected are removed during the loop; ConcurrentHashMap
        // permits this without a ConcurrentModificationException.
        for (Map.Entry<Integer, WeakReference<InAppCallback>> entry : this.listeners.entrySet()) {
            InAppCallback listener = entry.getValue().get();
            if (listener != null) {
                listener.onPlaybackUpdated();
            } else {
                listeners.remove(entry.getKey());
            }
        }

        // Get the height of the parent ViewGroup
        webViewHeight = ((ViewGroup) webView.getParent()).getHeight();
        // Add the immersive navigation bar height when needed
        if (DisplayConfig.getInstance().isImmersive()) {
            // Recorded once here; triggerJs recomputes the same sum on each call and compares the
            // two.
            webViewHeight += activity.getResources()
                    .getDimensionPixelSize(R.dimen.immersive_navigation_bar_height);
        }

        Log2.debug();
        // Send the current track list
        triggerJs(new Object[]{buildTracksLoadedEvent("inapp_first_list",
                null,
                PlayerManager.getInstance().getTracks())
        });

        Log2.debug();
        final int playStatus = PlayerManager.getInstance().getState();
        // Only these two player state values count as playing.
        boolean playing = playStatus == 5 || playStatus == 6;

        // The onLoad payload is {user:{id, options:{mobile_offline}}, player:{inapp, volume,
        // shuffle, repeat, muted, playing, current_track}, gettext:{...}}.
        JSONObject results = new JSONObject();
        try {
            JSONObject user = new JSONObject();
            final UserSession currUser = AppConfig.getUser();
            user.put("id", currUser.id);

            JSONObject options = new JSONObject();
            options.put("mobile_offline", AppConfig.getFeatures().isEnabled(UserFeatures.AccessLevel.MOBILE_OFFLINE));
            user.put("options", options);
            results.put("user", user);

            JSONObject player = new JSONObject();
            player.put("inapp", true);
            player.put("volume", PlayerManager.getInstance().getVolume());
            player.put("shuffle", PlayerManager.getInstance().isShuffleOn());
            player.put("repeat", PlayerManager.getInstance().getRepeatMode());
            player.put("muted", false);
            player.put("playing", playing);
            player.put("current_track", trackToJson((Track) PlayerManager.getInstance().getPlayingTrack()));
            results.put("player", player);

            // Localized labels with escaped single quotes
            JSONObject gettext = new JSONObject();
            // The Java literal "\\\\'" is the replacement text \\', which inserts a backslash
            // before each quote, so it's becomes it\'s.
            gettext.put("action.addtofavorites", Texts.get("action.addtofavorites").toString().replaceAll("'",
                    "\\\\'"));
            gettext.put("action.delete", Texts.get("action.delete").toString().replaceAll("'",
                    "\\\\'"));
            gettext.put("action.addtoplaylist", Texts.get("action.addtoplaylist").toString()
                    .replaceAll("'", "\\\\'"));
            gettext.put("action.buytrack", Texts.get("action.buytrack").toString().replaceAll("'",
                    "\\\\'"));
            gettext.put("action.share", Texts.get("action.share").toString().replaceAll("'",
                    "\\\\'"));
            gettext.put("action.follow", Texts.get("action.follow").toString().replaceAll("'",
                    "\\\\'"));
            gettext.put("action.unfollow", Texts.get("action.unfollow").toString().replaceAll("'",
                    "\\\\'"));
            gettext.put("action.download", Texts.get("action.download").toString().replaceAll("'",
                    "\\\\'"));
            results.put("gettext", gettext);
        } catch (JSONException e) {
        }

        // Send evt and content to onLoad event
        JSONObject t = new JSONObject();
        try {
            t.put("evt", "onLoad");
            t.put("val", results);
            triggerJs(new Object[]{t});
        } catch (JSONException e) {
        }

        // Records inAppName in the application manager's history after the page has been
        // initialised.
        applicationManager.history.add(inAppName);
    }

    public final void notifyTracksOrderChanged() {
        Log2.warn();

        // Sends the player's track ids in queue order as a bare array under val, skipping null
        // entries.
        List<? extends PlayableTrack> trackList = PlayerManager.getInstance().getTracks();
        JSONArray contentIds = new JSONArray();

        for (PlayableTrack track : trackList) {
            if (track != null) {
                contentIds.put(track.getId());
            }
        }

        JSONObject json = new JSONObject();
        try {
            json.put("evt", "player.TRACKS_ORDER_CHANGED");
            json.put("val", contentIds);
            triggerJs(new Object[]{json});
        } catch (JSONException e) {
        }
    }

    /**
     * Trigger js call.
     *
     * @param paramsArray the given params
     */
    public void triggerJs(Object[] paramsArray) {
        // Builds javascript:DZ.mobile.android.trigger(a,b) from the parameters' string forms,
        // separated by commas. For example, one event {"evt":"onLoad"} gives
        // javascript:DZ.mobile.android.trigger({"evt":"onLoad"}). A null parameter appears as
        // null.
        final String CB_RETURN = "DZ.mobile.android.trigger";
        final StringBuilder argBuilder = new StringBuilder();

        argBuilder.append("javascript:");
        argBuilder.append(CB_RETURN);
        argBuilder.append("(");

        final int size = paramsArray.length;
        int i = 0;
        for (Object parameter : paramsArray) {
            i++;
            argBuilder.append(parameter);
            // The comma is added after every parameter except the last.
            if (i != size) {
                argBuilder.append(",");
            }
        }

        argBuilder.append(")");
        final String js = argBuilder.toString();

        // Run the call on the web view thread
        webView.post(new Runnable() {
            @Override
            public void run() {
                // Runs later on the view's thread, so the checks below see the sizes and
                // ignoredUrls as they are at that time.
                try {
                    Log2.verbose();
                    // Get the height of the parent ViewGroup
                    int parentHeight = ((ViewGroup) webView.getParent()).getHeight();

                    // Add the immersive navigation bar height when needed
                    if (DisplayConfig.getInstance().isImmersive()) {
                        parentHeight += activity.getResources()
                                .getDimensionPixelSize(R.dimen.immersive_navigation_bar_height);
                    }
                    Log2.verbose();
                    // Skip position updates while the web view is smaller than at load time
                    boolean isAnimating = parentHeight < webViewHeight;
                    // While the view is shrunk, position updates are dropped and all other events
                    // still go through. For example, a baseline of 1200 and a current height of
                    // 800 drop any script containing player.POSITION_CHANGED.
                    if (isAnimating && js.contains("player.POSITION_CHANGED")) {
                        Log2.verbose();
                        return;
                    }

                    // A script is skipped when it contains an ignored string anywhere, including
                    // inside the JSON payload.
                    for (String url : ignoredUrls) {
                        if (js.contains(url)) {
                            return;
                        }
                    }

                    webView.loadUrl(js);

                    // Show the soft keyboard while the web view is shrunk
                    if (isAnimating) {
                        Log2.info();
                        final InputMethodManager imm = (InputMethodManager) activity.getSystemService
                                (Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(webView, 2);
                    }
                } catch (NullPointerException e) {
                    // A NullPointerException, such as from a view without a parent, is reported
                    // with the full script and appName instead of propagating.
                    ErrorReporter.log("InAppService NullPointerException for url = " + argBuilder.toString() +
                            " for app " + appName);
                    ErrorReporter.logException(e);
                }
            }
        });
    }

    /**
     * Stores the login state and notifies the player.
     *
     * @param loggedIn   loggedIn
     * @param token      token
     */
    @Override
    public final void setLoginState(boolean loggedIn, String firstName, String lastName, String token) {
        // All fields are written before onLoginChanged, so the player reads the new state.
        userLoggedIn = loggedIn;
        LoginState loginState = LoginState.get();
        loginState.loggedIn = loggedIn;
        loginState.firstName = firstName;
        loginState.lastName = lastName;
        loginState.accountId = "";
        loginState.token = token;

        PlayerManager.getInstance().onLoginChanged();
    }

    @Override
    public final void addFavoriteAlbum(String albumId) {
        // The field must be set before addListener, because the callback unregisters whatever this
        // field holds.
        albumAddCallback = new AlbumAddCallback(this, albumId);
        albumManager.addListener(albumAddCallback);
        albumManager.addFavoriteAlbum(AppConfig.getCurrentUser(), albumId);
    }

    @Override
    public final void removeFavoriteAlbum(final String albumId) {
        // Same ordering as addFavoriteAlbum: the field must be set before the listener is added.
        albumRemoveCallback = new AlbumRemoveCallback(this, albumId);
        albumManager.addListener(albumRemoveCallback);
        albumManager.removeFavoriteAlbum(AppConfig.getCurrentUser(), albumId);
    }

    @Override
    public final void playPlaylist(final String playlistId, final String playId, final int index,
                        final int position,
                        final boolean isPlaying, final boolean force) {
        // Disposes a pending earlier load. Errors become an empty stream, so a failed load plays
        // nothing and shows nothing. Only the first mapped playlist is used.
        StreamHandles.dispose(playlistDisposable);
        playlistDisposable = trackRepo.playlistSource
                .load(playlistId)
                .map(RxCompat.fromMapper(new PlaylistMapper(playlistId)))
                .onErrorResumeNext(ErrorFallback.to(EmptyStream.INSTANCE))
                .firstElement()
                .subscribe(new Callback2<Playlist>(){
                    @Override
                    public void accept(Playlist playlist) {
                        Log2.trace();

                        String loadedId = playlist.getId();
                        List<Track> trackList = playlist.getTracks();
                        playlist.getCacheKey();
                        playlist.getCacheSize();
                        playlist.isForceCacheDownload();
                        // force, not isPlaying, decides whether the page gets the playTracks form
                        // of the event.
                        playTracksAndNotify(loadedId, trackList, playId, index, force);
                    }
                });
    }

    @Override
    public final void openArtist(final String artistId) {
        // The listener removes itself only after a successful load; each error callback only shows
        // the toast.
        artistManager.addListener(new ArtistCallback() {
            @Override
            public void onArtistLoaded(ArtistModel artist) {
                Log2.trace();

                new Navigator();
                Navigator.open(activity, artist);

                artistManager.removeListener(this);
            }

            @Override
            public void onArtistError() {
                Toasts.show(Texts.get("title.error"), false);
            }

            @Override
            public void onArtistRequestError(String id, ErrorInfo data) {
                Toasts.show(Texts.get("title.error"), false);
            }

            @Override
            public void onArtistsError() {
                Toasts.show(Texts.get("title.error"), false);
            }
        });
        // As in downloadAlbum, the request runs through the manager's RxHost runner after the
        // listener is in place.
        ArtistManager artistManager = this.artistManager;
        ((RxHost) artistManager).requests.execute(
                artistManager.artistRequest(artistId, false),
                new ArtistMapper(),
                new ArtistManager.ArtistLoadCallback(artistManager, artistId),
                null);
    }

    @Override
    public final void openAlbum(final String albumId) {
        albumDataSource.loadAlbum(albumId)
                .map(RxCompat.fromMapper(new LoadMapper()))
                .subscribe(new Callback2<AlbumModel>() {
                    @Override
                    public void accept(AlbumModel album) {
                        Log2.debug();
                        // Navigation is skipped when the activity is already finishing by the time
                        // the album arrives.
                        if (!ActivityStateUtils.isFinishing(activity)) {
                            new Navigator();
                            Navigator.open(activity, album);
                        }
                    }
                }, new Callback2<Throwable>() {
                    @Override
                    public void accept(Throwable value) {
                        Toasts.show(Texts.get("title.error"), false);
                    }
                });
    }

    @Override
    public final void openPlaylist(final String playlistId) {
        // The pipeline is built once while its handle is active. Each load error shows the toast
        // and becomes an empty stream, so later ids are still handled.
        if (!StreamHandles.isActive(playlistIdDisposable)) {
            playlistIdDisposable = playlistIdSubject
                    .flatMap(new StreamFunction<String, RxPublisher<Playlist>>() {
                        @Override
                        public RxPublisher<Playlist> apply(String id) {
                            return trackRepo.loadPlaylist(id)
                                    .runOn(UiSchedulers.main())
                                    .doOnError(errorObserver)
                                    .onErrorResumeNext(ErrorFallback.to(EmptyStream.INSTANCE));
                        }
                    }, Integer.MAX_VALUE)
                    .runOn(UiSchedulers.main())
                    .subscribe(playlistSongsObserver, errorObserver);

        }
        playlistIdSubject.emit(playlistId);
    }

    /**
     * Base for the one-shot album favourite callbacks. Load and error events are final no-ops,
     * leaving onAlbumAdded and onAlbumRemoved to subclasses. As an inner class it needs a bridge
     * instance, hence the qualified super() in its subclasses.
     */
    abstract class AlbumCallbackAdapter extends AlbumObserver {
        public final void onAlbumsLoaded(List<AlbumModel> value) {

        }

        public final void onAlbumLoaded(AlbumModel value) {

        }

        public final void onAlbumsError() {
        }

        public final void onAlbumError() {
        }
    }
    /**
     * Pairs the user whose playlists are fetched with the page's request JSON, as one item for
     * favoriteSubject.
     */
    static final class FavoriteRequest {
        @NonNull
        final UserSession user;
        @NonNull
        final JSONObject json;

        private FavoriteRequest(@NonNull UserSession user,
                                @NonNull JSONObject json) {
            this.user = user;
            this.json = json;
        }
    }

    /**
     * Builds the favourite pipeline on first use. concatMap handles requests one at a time in
     * order, so a second request waits until the first has produced its event.
     */
    private void loadFavoriteStates(UserSession user, JSONObject json) {
        if (!StreamHandles.isActive(favoriteDisposable)) {
            favoriteDisposable = favoriteSubject
                    .concatMap(new FavoriteLoader(this))
                    .runOn(UiSchedulers.main())
                    .subscribe(favoriteObserver, errorObserver);
        }
        favoriteSubject.emit(new FavoriteRequest(user, json));
    }

    @Override
    public final void askFavorites(final JSONObject json) {
        final UserSession user = AppConfig.getUser();
        // Album and artist results only fill their sets. The friend result, loaded or failed,
        // starts loadFavoriteStates and unregisters the listener. Any set still null at that point
        // reports an empty array for its type.
        friendsListener = new FriendCallback() {
            public final void onFavoriteAlbumsError() {
                Toasts.show(Texts.get("title.error"), false);
                albumIds = new HashSet<>();
            }

            public final void onFriendsLoaded(String uid, PageData<UserInfo> friendInfo) {
                // friendIds is replaced with the ids from the page's items.
                friendIds = new HashSet<>(friendInfo.size());
                for (UserInfo friend : (List<UserInfo>) ((ItemPage) friendInfo).items) {
                    friendIds.add(friend.getId());
                }

                loadFavoriteStates(user, json);
                friendManager.removeListener(friendsListener);
            }

            public final void onFavoriteAlbumsLoaded(List<AlbumModel> favoriteAlbums) {
                albumIds = new HashSet<>(favoriteAlbums.size());
                for (AlbumModel album : favoriteAlbums) {
                    albumIds.add(album.getId());
                }
            }

            public final void onFavoriteArtistsError() {
                Toasts.show(Texts.get("title.error"), false);
                artistIds = new HashSet<>();
            }

            public final void onFavoriteArtistsLoaded(List<ArtistModel> favoriteArtists) {
                artistIds = new HashSet<>(favoriteArtists.size());
                for (ArtistModel artist : favoriteArtists) {
                    artistIds.add(artist.getId());
                }
            }

            public final void onFriendsError(String errorCode, ErrorInfo content) {
                Toasts.show(Texts.get("title.error"), false);
                friendIds = new HashSet<>();
                loadFavoriteStates(user, json);
                friendManager.removeListener(friendsListener);
            }
        };

        // The listener is added before the load starts; friendsListener is assigned first because
        // the callbacks remove it through the field.
        friendManager.addListener(friendsListener);
        friendManager.loadFavorites(user.id, 56);
    }
	
	/**
	 * These hold the current anonymous friend listeners so that their callbacks can unregister
	 * them.
	 */
	private ListenerHandle friendsListener;
    private ListenerHandle friendAddListener;

    @Override
    public final void addFriend(final String userId) {
        // Only a successful add sends the state-true friend event and unregisters; the error
        // callbacks show the toast.
        friendAddListener = new FriendCallback() {
            public final void onFriendAdded(UserInfo savedUser) {
                JSONObject dzEventValue = new JSONObject();
                try {
                    dzEventValue.put("id", userId);
                    dzEventValue.put("state", true);
                    dzEventValue.put("type", "friend");
                } catch (JSONException e) {
                }

                JSONObject dzEvent = new JSONObject();
                try {
                    dzEvent.put("evt", "framework.ON_FAVORITE");
                    dzEvent.put("val", dzEventValue);
                    triggerJs(new Object[]{dzEvent});
                } catch (JSONException e) {
                }

                friendManager.removeListener(friendAddListener);
            }

            public final void onFriendAddError(String errorCode, ErrorInfo content) {
                Toasts.show(Texts.get("title.error"), false);
            }

            public final void onFriendsError(String errorCode, ErrorInfo content) {
                Toasts.show(Texts.get("title.error"), false);
            }

            public final void onFriendRemoved(UserInfo removedUser) {
            }

            public final void onFriendRemoveError(String errorCode, ErrorInfo content) {
            }
        };
        friendManager.addListener(friendAddListener);
        friendManager
                .addFriend(UserProfile.fromId(userId));
    }

	private ListenerHandle friendRemoveListener;

    @Override
    public final void removeFriend(final String userId) {
        // Only a successful removal sends the state-false friend event and unregisters; the error
        // callbacks show the toast.
        friendRemoveListener = new FriendCallback() {
            public final void onFriendAdded(UserInfo savedUser) {
            }

            public final void onFriendRemoved(UserInfo removedUser) {
                JSONObject dzEventValue = new JSONObject();
                try {
                    dzEventValue.put("id", userId);
                    dzEventValue.put("state", false);
                    dzEventValue.put("type", "friend");
                } catch (JSONException e) {
                }

                JSONObject dzEvent = new JSONObject();
                try {
                    dzEvent.put("evt", "framework.ON_FAVORITE");
                    dzEvent.put("val", dzEventValue);
                    triggerJs(new Object[]{dzEvent});
                } catch (JSONException e) {
                }

                friendManager.removeListener(friendRemoveListener);
            }

            public final void onFriendAddError(String errorCode, ErrorInfo content) {
            }

            public final void onFriendsError(String errorCode, ErrorInfo content) {
                Toasts.show(Texts.get("title.error"), false);
            }

            public final void onFriendRemoveError(String errorCode, ErrorInfo content) {
                Toasts.show(Texts.get("title.error"), false);
            }
        };
        friendManager.addListener(friendRemoveListener);
        friendManager.removeFriend(UserProfile.fromId(userId));
    }

    @Override
    public final void playAlbum(final String albumId, final String playId, final int index,
                        final int position,
                        final boolean isPlaying, final boolean force) {
        albumManager.addListener(new AlbumCallback() {
            @Override
            public void onAlbumLoaded(AlbumModel album) {
                Log2.trace();
                // Loads of other albums are ignored, and the listener is removed only after the
                // requested album arrives.
                if (album.getId().equals(albumId)) {
                    String loadedId = album.getId();
                    List<Track> trackList = album.getTracks();
                    album.getCacheKey();
                    album.getCacheSize();
                    album.isForceCacheDownload();
                    playTracksAndNotify(loadedId, trackList, playId, index, force);
                    albumManager.removeListener(this);
                }
            }

            @Override
            public void onAlbumError() {
                Toasts.show(Texts.get("title.error"), false);
            }
        });
        // The listener is registered before the load is requested.
        albumManager.loadAlbum(AppConfig.getSession(), albumId, true);
    }

    @Override
    public final void setReady(boolean isReady) {
        ready = isReady;
    }

    @Override
    public final void playTracks(final String joinedTrackIds, final String playlistType, final int index,
                  int position, boolean canPlay, final boolean force) {
        // The | is escaped because split takes a regex, so 11|22 gives [11, 22].
        final String[] trackIds = joinedTrackIds.split("\\|");

        StreamHandles.dispose(tracksDisposable);
        tracksDisposable = trackRepo.loadTracks(Arrays.asList(trackIds))
                .runOn(UiSchedulers.main())
                .subscribe(new Callback2<List<Track>>() {
                    @Override
                    public void accept(List<Track> value) {
                        // Plays only if every requested id came back; for example, three ids with
                        // two loaded tracks plays nothing. The joined string is used as the
                        // context id.
                        if (trackIds.length == value.size()) {
                            playTracksAndNotify(joinedTrackIds,
                                    value,
                                    playlistType,
                                    index,
                                    force);
                        }
                    }
                }, new Callback2<Throwable>() {
                    @Override
                    public void accept(Throwable value) {
                        Toasts.show(Texts.get("title.error"), false);
                    }
                });
    }

    @Override
    public final void notifyPlaylistChanged(List<String> trackIds, String playlistStatus, String key) {
        // Same fan-out as onLoad: live callbacks are notified and collected ones are pruned.
        for (Map.Entry<Integer, WeakReference<InAppCallback>> entry : this.listeners.entrySet()) {
            InAppCallback listener = entry.getValue().get();
            if (listener != null) {
                listener.onPlaylistChanged(trackIds, playlistStatus, key);
            } else {
                listeners.remove(entry.getKey());
            }
        }
    }

    @Override
    public final void removeItem(String id) {
        // Tells each live callback which item was removed and prunes entries whose callback was
        // collected.
        for (Map.Entry<Integer, WeakReference<InAppCallback>> entry : this.listeners.entrySet()) {
            InAppCallback listener = entry.getValue().get();
            if (listener != null) {
                listener.onItemRemoved(id);
            } else {
                listeners.remove(entry.getKey());
            }
        }
    }

    @Override
    public final void play() {
        PlayerManager.getInstance().togglePlayback();
    }

    @Override
    public final void next() {
        PlayerManager.getInstance().next();
    }

    @Override
    public final void previous() {
        PlayerManager.getInstance().previous();
    }

    @Override
    public final void stop() {
        PlayerManager.getInstance().stop();
    }

    @Override
    public final void addFavoriteApp(String appId) {
        // The event id is the one reported by onAppAdded, not appId. The listener removes itself
        // only after an add.
        applicationManager.addListener(new ApplicationCallback() {
            @Override
            public void onAppAdded(String value) {
                JSONObject dzEventValue = new JSONObject();
                try {
                    dzEventValue.put("id", value);
                    dzEventValue.put("state", true);
                    dzEventValue.put("type", "application");
                } catch (JSONException e) {
                }

                JSONObject dzEvent = new JSONObject();
                try {
                    dzEvent.put("evt", "framework.ON_FAVORITE");
                    dzEvent.put("val", dzEventValue);
                    triggerJs(new Object[]{dzEvent});
                } catch (JSONException e) {
                }

                applicationManager.removeListener(this);
            }

            @Override
            public void onAppLoaded(AppEntity value) {

            }
            @Override
            public void onAppRemoveFailed(String value) {
                // Nothing to do
            }

            @Override
            public void onAppRemoved(String value) {
                // Nothing to do
            }

            @Override
            public void onError(ErrorInfo value) {
                // Nothing to do
            }

            @Override
            public void onAppsLoaded(List<AppEntity> value) {
                // Nothing to do
            }
        });
        applicationManager.addFavoriteApp(appId);
    }

    @Override
    public final void pause() {
        // play and pause both toggle, so each call flips the current playback state.
        PlayerManager.getInstance().togglePlayback();
    }

    @Override
    public final void addFavoritePlaylist(String playlistId) {
        playlistAddCallback = new PlaylistAddCallback(this, playlistId);
        playlistManager.addListener(playlistAddCallback);
        playlistManager.addFavoritePlaylist(AppConfig.getCurrentUser(), playlistId);
    }

    @Override
    public final void addFavoriteArtist(String artistId) {
        // onArtistAdded and onArtistAddConfirmed each send the same state-true event and
        // unregister. The id comes from the callback argument, which shadows the method parameter.
        artistManager.addListener(new ArtistCallback() {
            @Override
            public void onArtistAdded(String artistId) {
                JSONObject dzEventValue = new JSONObject();
                try {
                    dzEventValue.put("id", artistId);
                    dzEventValue.put("state", true);
                    dzEventValue.put("type", "artist");
                } catch (JSONException e) {
                }
                JSONObject dzEvent = new JSONObject();
                try {
                    dzEvent.put("evt", "framework.ON_FAVORITE");
                    dzEvent.put("val", dzEventValue);
                    triggerJs(new Object[] { dzEvent });
                } catch (JSONException e) {
                }
                artistManager.removeListener(this);
            }

            @Override
            public void onArtistAddConfirmed(String artistId) {
                // Artist is now part of the favorites
                JSONObject dzEventValue = new JSONObject();
                try {
                    dzEventValue.put("id", artistId);
                    dzEventValue.put("state", true);
                    dzEventValue.put("type", "artist");
                } catch (JSONException e) {
                }

                JSONObject dzEvent = new JSONObject();
                try {
                    dzEvent.put("evt", "framework.ON_FAVORITE");
                    dzEvent.put("val", dzEventValue);
                    triggerJs(new Object[]{dzEvent});
                } catch (JSONException e) {
                }

                artistManager.removeListener(this);
            }
        });
        artistManager.addFavoriteArtist(artistId);
    }

    @Override
    public final void removeFavoriteArtist(String artistId) {
        // A successful removal sends the state-false event; a failed removal only unregisters,
        // with no event.
        artistManager.addListener(new ArtistCallback() {
            @Override
            public void onArtistRemoved(String artistId) {
                JSONObject dzEventValue = new JSONObject();
                try {
                    dzEventValue.put("id", artistId);
                    dzEventValue.put("state", false);
                    dzEventValue.put("type", "artist");
                } catch (JSONException e) {
                }

                JSONObject dzEvent = new JSONObject();
                try {
                    dzEvent.put("evt", "framework.ON_FAVORITE");
                    dzEvent.put("val", dzEventValue);
                    triggerJs(new Object[]{dzEvent});
                } catch (JSONException e) {
                }

                artistManager.removeListener(this);
            }

            @Override
            public void onArtistRemoveFailed(String artistId) {
                artistManager.removeListener(this);
            }
        });
        artistManager.removeFavoriteArtist(artistId);
    }

    @Override
    public final void removeFavoritePlaylist(String playlistId) {
        playlistRemoveCallback = new PlaylistRemoveCallback(this, playlistId);
        playlistManager.addListener(playlistRemoveCallback);
        playlistManager.removeFavoritePlaylist(AppConfig.getCurrentUser(), playlistId);
    }

    /**
     * Base for the playlist favourite callbacks. Every event is a final no-op except
     * onPlaylistAdded and onPlaylistRemoved, which subclasses override.
     */
    abstract class PlaylistCallbackAdapter extends EmptySubscription {

        public final void onPlaylistError() {
        }

        public final void onPlaylistsLoaded(List<Playlist> playlists) {
        }

        public void onPlaylistRemoved(Playlist playlist) {

        }

        public void onPlaylistAdded(Playlist playlist) {

        }

        public final void onPlaylistUpdated(Playlist playlist) {

        }

        public final void onTracksAdded(@NonNull List<Track> trackIds, String playlistStatus) {

        }

        public final void onTracksAddFinished(@NonNull List<Track> trackIds, String playlistStatus,
                               boolean isPlaying) {
        }

    }
}
