/*
 * Deep link that turns a search URI into a live search and then follows the first result.
 * applyLastSegment picks the query type from the first path segment, and applyQuery reads the
 * required query parameter. createIntent maps type "play" to a play-from-search action and every
 * other type to a media-search action. open reads that action and the extras back, registers a
 * SearchListener on the channel repository, starts a track, artist, album, playlist or talkshow
 * search, and shows a progress dialog. When no search starts, open forwards the query to
 * SearchDeepLink2 instead.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.deezer.navigation.deeplink.InvalidDeepLinkException;

import deezer.android.app.DZMidlet;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.TrackQueue.QueueBuilder;

public class SearchDeepLink extends DeepLink {

    private static final String TAG;

    /**
     * A new listener is made on each open. The same instance is added to the repository and later
     * removed, so the removal matches the registration.
     */
    SearchCallback searchListener;

    private String query;
    private String queryType;
    /**
     * Null until open reaches a branch that registers the listener, which is why the failure path
     * checks it before removing.
     */
    private ChannelRepository playerController;
    /**
     * Set when a search starts; the listener callbacks dismiss it.
     */
    private ProgressDialogFragment.ProgressState progressHandle;
    /**
     * Each per-type query field holds the text of the search running for that type. The callbacks
     * compare a result's query against it and ignore results for any other query.
     */
    private String searchTrackQuery;
    private String artistQuery;
    private String talkshowQuery;
    private String albumQuery;
    private String playlistQuery;

    static {
        TAG = SearchDeepLink.class.getSimpleName();
    }

    SearchDeepLink(Uri uri) {
        super(uri);
    }

    @Override
    public final Class getActivityClass(@NonNull ActivityRegistry activityRegistry) {
        return activityRegistry.getMainActivity();
    }

    @Override
    final void open(@NonNull Context context, @NonNull ActivityRegistry activityRegistry) {

        final boolean success;
        searchListener = new SearchListener(context);

        // The intent is built from this link's own state. Its action, chosen in createIntent from
        // queryType, decides which branch runs, and its query extras come from fillIntent.
        final Intent intent = this.createIntent(context, activityRegistry);
        String action = intent.getAction();
        Log2.debug();
        if (TextUtils.equals(action, "android.media.action.MEDIA_PLAY_FROM_SEARCH")) {
            final Bundle extras = intent.getExtras();
            if (extras != null) {

                searchTrackQuery = extras.getString("query");
                // The raw query is normalised first; if that yields null, no search starts and the
                // fallback at the end runs.
                searchTrackQuery = TextNormalizer.normalize(this.searchTrackQuery);
                if (this.searchTrackQuery != null) {
                    success = true;
                    new StringBuilder("handleActionMediaPlayFromSearch mSearchQueryTrack : ").append(this.searchTrackQuery);
                    Log2.debug();
                    this.playerController = AnalyticsContext.getInstance().channelRepository;
                    // The listener is registered before searchTracks is called, so it is already
                    // in place for whatever result that call produces.
                    this.playerController.addListener((SearchResultListener) this.searchListener);
                    this.progressHandle = ButtonLabels.showProgress(Strings.get("title.search"));
                    this.playerController.searchTracks(SearchOptions.fromQuery(this.searchTrackQuery));
                }else {
                    success = false;
                    Log2.warn();
                }
            }else{
                success = false;
                Log2.warn();
            }
        } else if (TextUtils.equals(action, "android.intent.action.MEDIA_SEARCH")) {
            final Bundle extras = intent.getExtras();
            if (extras != null) {
                // Here the listener is registered before the type is checked, so an unsupported
                // type leaves it registered until the failure block below removes it.
                this.playerController = AnalyticsContext.getInstance().channelRepository;
                this.playerController.addListener((SearchResultListener) this.searchListener);
                final String searchQuery = TextNormalizer.normalize(extras.getString("query"));
                final String queryType = extras.getString("query_type");

                new StringBuilder("handlerSearchIntent extras search type : ").append(queryType).append(", for query : ").append(searchQuery);
                Log2.debug();

                // A missing query_type extra counts as failure.
                if (queryType == null) {
                    success = false;
                } else {
                    // The type string is mapped to an option number and then dispatched. "album"
                    // gives 1 and a searchAlbums call, while "search" (the default from
                    // applyLastSegment) or any unknown type keeps -1 and sets success to false.
                    int filterOption = -1;
                    switch (queryType) {
                        case "talkshow":
                            filterOption = 3;
                            break;
                        case "album":
                            filterOption = 1;
                            break;
                        case "artist":
                            filterOption = 0;
                            break;
                        case "playlist":
                            filterOption = 2;
                            break;
                    }

                    switch (filterOption) {
                        default:
                            success = false;
                            break;
                        case 0:
                            success = true;
                            this.artistQuery = searchQuery;
                            this.playerController.searchArtists(SearchOptions.fromQuery(this.artistQuery));
                            break;
                        case 1:
                            success = true;
                            this.albumQuery = searchQuery;
                            this.playerController.searchAlbums(SearchOptions.fromQuery(this.albumQuery));
                            break;
                        case 2:
                            success = true;
                            this.playlistQuery = searchQuery;
                            this.playerController.searchPlaylists(SearchOptions.fromQuery(this.playlistQuery));
                            break;
                        case 3:
                            success = true;
                            this.talkshowQuery = searchQuery;
                            this.playerController.searchTalkshows(SearchOptions.fromQuery(this.talkshowQuery));
                            break;
                    }

                    // The progress dialog is shown only when a search was started; only the
                    // listener callbacks call requestDismiss on it.
                    if (success) {
                        this.progressHandle = ButtonLabels.showProgress(Strings.get("title.search"));
                    }
                }
            }else {
                success = false;
            }
        }else{
            success = false;
        }

        // On failure the listener is unregistered if a repository was reached, and the raw query
        // goes to a SearchDeepLink2 link.
        if(!success){
            if (this.playerController != null) {
                this.playerController.removeListener(this.searchListener);
            }
            ((UrlHandler.Factory)null).getHandler(context).setDeepLink((new SearchDeepLink2.Builder(this.query)).build()).execute();
        }
    }

    /**
     * These extras are what open later reads back from the intent built by createIntent.
     */
    protected final void fillIntent(@NonNull Intent intent) {
        super.fillIntent(intent);
        intent.putExtra("query", query);
        intent.putExtra("query_type", queryType);
    }


    @Override
    protected final void applyLastSegment(@NonNull List<String> segments) {
        // Only the first segment is inspected: [album, x] sets queryType to "album", while [] or
        // [foo] leave it as it was.
        String lastSegment = null;
        if (segments.size() > 0)
            lastSegment = segments.get(0);
        if (lastSegment != null) {
            int searchType = -1;
            switch (lastSegment) {
                case "talkshow":
                    searchType = 3;
                    break;
                case "album":
                    searchType = 1;
                    break;
                case "artist":
                    searchType = 0;
                    break;
                case "playlist":
                    searchType = 2;
                    break;
                case "play":
                    searchType = 4;
                    break;
            }
            switch (searchType) {
                default:
                    break;
                case 0:
                    queryType = "artist";
                    break;
                case 1:
                    queryType = "album";
                    break;
                case 2:
                    queryType = "playlist";
                    break;
                case 3:
                    queryType = "talkshow";
                    break;
                case 4:
                    queryType = "play";
                    break;
            }
        }
        // An unset type defaults to "search", which selects the media-search action and then the
        // fallback path in open.
        if (queryType == null) {
            queryType = "search";
            return;
        }
    }

    public final Intent createIntent(@NonNull Context context, @NonNull ActivityRegistry registry) {
        Intent deepLinkIntent = super.createIntent(context, registry);
        // queryType must be non-null here, as it is once applyLastSegment has run. "play" selects
        // the play-from-search action, and every other type selects the media-search action.
        deepLinkIntent.setAction(queryType.equals("play") ? "android.media.action.MEDIA_PLAY_FROM_SEARCH" : "android.intent.action.MEDIA_SEARCH");
        return deepLinkIntent;
    }


    protected final void applyQuery(@NonNull Map<String, List<String>> map) {
        String key;
        for (Iterator<Map.Entry<String, List<String>>> i = map.entrySet().iterator(); i.hasNext(); ) {
            Map.Entry param = i.next();
            key = (String) param.getKey();
            int handler = -1;
            // The hashCode case is confirmed with equals, so only the exact key "query" is acted
            // on and every other key is skipped.
            switch (key.hashCode()) {
                case 107944136:
                    if (key.equals("query")) {
                        handler = 0;
                        break;
                    }
                    break;
            }

            switch (handler) {
                case 0: {
                    // Takes the first of the parameter's values through getFirstValue.
                    query = UriQueryUtils.getFirstValue(param);
                    break;
                }
            }
        }
        // An absent or empty query makes the link invalid, so a parsed search link carries text to
        // search for.
        if (TextUtils.isEmpty(query)) {
            throw new InvalidDeepLinkException("A query must be provided for a search Url..");
        }
    }


    public final boolean requiresNetwork() {
        return true;
    }

    /**
     * Receives search answers from the repository for the enclosing link and uses the stored
     * context to open the follow-up link. The track, artist, album, playlist and talkshow result
     * handlers and most error handlers first dismiss the progress dialog and unregister the
     * listener.
     */
    final class SearchListener implements SearchCallback {

     /**
      * Context passed to open, used to get a UrlHandler for the follow-up link.
      */
     private Context context;

     public SearchListener(Context context) {
         this.context = context;
     }

        @Override
        public final void onSuggestions(@NonNull SearchOptions settings, Suggestions suggestions) {
        }

        @Override
        public final void onSettingsChanged(@NonNull SearchOptions settings) {
        }

        @Override
        public final void onSearchResults(@NonNull SearchOptions settings, SearchResults results) {

        }

        @Override
    public final void onTrackResults(@NonNull SearchOptions settings, List<Track> trackResult) {
            String str2 = TAG;
        new StringBuilder("SearchMusicListener, onSearchTrackResult, query : ").append(settings);
            Log2.debug();
            // Dismissing and unregistering happen before the query check, so even a result for
            // another query ends the wait.
            SearchDeepLink.this.progressHandle.requestDismiss();
            SearchDeepLink.this.playerController.removeListener(SearchDeepLink.this.searchListener);
            // Results whose query does not match the current track query are dropped without
            // further action.
            if (!IdUtils.matches(settings.query, SearchDeepLink.this.searchTrackQuery, true)) {
                return;
            }
        // A null first track sends the original query to a SearchDeepLink2 link.
        Track track = (Track) ListUtils.get(trackResult, 0);
            if (track == null) {
                    ((UrlHandler.Factory)null).getHandler(context).setDeepLink((new SearchDeepLink2.Builder(settings.originalQuery)).build()).execute();
                    return;
            }
            // A user with USER access plays the track at once, in a track-mix queue seeded by its
            // id and tagged with the original query.
            if (AppConfig.getUser().hasAccess(AccessLevel.USER)) {
                QueueBuilder queueBuilder = new QueueBuilder(PlayScope.SEARCH, settings.originalQuery);
                queueBuilder.a = ContentState.DEFAULT;
                TrackQueue queue = queueBuilder.a(SocialMixType.TRACK_MIX, track.getId()).build();
                PlayerManager.getInstance().play(track, queue);
                String str3 = TAG;
                Log2.debug();
                return;
            }
            // Other users are sent to the track's album; without an album id, to its artist;
            // without either, to a track search for the same query.
            String albumId = track.getAlbumId();
            String artistId = track.getArtistId();
            DeepLink deepLink;
            if (!IoUtils.isBlank(albumId)) {
                deepLink = (new AlbumDeepLink.Builder(albumId)).build();
            } else if (!IoUtils.isBlank(artistId)) {
                deepLink = (new ArtistDeepLink.Builder(artistId)).build();
            } else {
                deepLink = (new SearchDeepLink2.Builder(SearchDeepLink.this.searchTrackQuery)).setQuery("search.tracks").build();
            }
            ((UrlHandler.Factory)null).getHandler(context).setDeepLink(deepLink).execute();
        }

    @Override
    public final void onTrackError(Content content) {
    }

    @Override
    public final void onArtistResults(@NonNull SearchOptions settings, List<ArtistModel> artistResult) {
            String str = TAG;
        Log2.debug();
            SearchDeepLink.this.progressHandle.requestDismiss();
            SearchDeepLink.this.playerController.removeListener(SearchDeepLink.this.searchListener);
            // On a matching query, an empty list or a null first artist shows the no-data dialog;
            // otherwise the first artist's page opens.
            if (IdUtils.matches(settings.query, SearchDeepLink.this.artistQuery, true)) {
                if (artistResult == null || artistResult.size() <= 0) {
                    ButtonLabels.showDialog(null, Strings.get("nodata.artist"));
                    return;
                }
                ArtistModel artist = (ArtistModel) artistResult.get(0);
                if (artist == null) {
                    ButtonLabels.showDialog(null, Strings.get("nodata.artist"));
                    return;
                }
                ((UrlHandler.Factory)null).getHandler(this.context).setDeepLink((new ArtistDeepLink.Builder(artist.getId())).build()).execute();
            }
        }

        @Override
        public final void onArtistError(Content content) {
        String str = TAG;
            Log2.debug();
            SearchDeepLink.this.progressHandle.requestDismiss();
            SearchDeepLink.this.playerController.removeListener(SearchDeepLink.this.searchListener);
            // A network failure shows a short toast, and any other error a not-found dialog.
            if (content instanceof NoNetworkError) {
                ButtonLabels.showToast(Strings.get("message.urlhandler.error.nonetwork"));
                return;
            }
            ButtonLabels.showDialog(null, Strings.get("MS-artistvm-notfound-text"));
        }

    @Override
        public final void onAlbumResults(@NonNull SearchOptions settings, List<AlbumModel> albumResult) {
            String str = TAG;
            Log2.debug();
            SearchDeepLink.this.progressHandle.requestDismiss();
            SearchDeepLink.this.playerController.removeListener(SearchDeepLink.this.searchListener);
            // Same pattern as the artist handler: no match does nothing, no data shows a dialog,
            // and otherwise the first album opens.
            if (IdUtils.matches(settings.query, SearchDeepLink.this.albumQuery, true)) {
                if (albumResult == null || albumResult.size() <= 0) {
                    ButtonLabels.showDialog(null, Strings.get("nodata.albums"));
                    return;
                }
                AlbumModel albumInfo = (AlbumModel) albumResult.get(0);
                if (albumInfo == null) {
                    ButtonLabels.showDialog(null, Strings.get("nodata.albums"));
                    return;
                }
                ((UrlHandler.Factory)null).getHandler(this.context).setDeepLink((new AlbumDeepLink.Builder(albumInfo.getId())).build()).execute();
            }
        }

        @Override
        public final void onAlbumError(Content content) {
            String str = TAG;
            Log2.debug();
            SearchDeepLink.this.progressHandle.requestDismiss();
            SearchDeepLink.this.playerController.removeListener(SearchDeepLink.this.searchListener);
            if (content instanceof NoNetworkError) {
                ButtonLabels.showToast(Strings.get("message.urlhandler.error.nonetwork"));
                return;
            }
            ButtonLabels.showDialog(null, Strings.get("MS-albumvm-notfound-text"));
        }

    @Override
        public final void onPlaylistResults(@NonNull SearchOptions settings, List<Playlist> playlistResult) {
            String str = TAG;
            Log2.debug();
            SearchDeepLink.this.progressHandle.requestDismiss();
            SearchDeepLink.this.playerController.removeListener(SearchDeepLink.this.searchListener);
            if (IdUtils.matches(settings.query, SearchDeepLink.this.playlistQuery, true)) {
                if (playlistResult == null || playlistResult.size() <= 0) {
                    ButtonLabels.showDialog(null, Strings.get("nodata.playlists"));
                    return;
                }
                // This handler builds its UrlHandler from an application-wide context rather than
                // the stored one, and opens the first playlist through a PlaylistUrlBuilder.
                Playlist playlist = (Playlist) playlistResult.get(0);
                if (playlist == null) {
                    ButtonLabels.showDialog(null, Strings.get("nodata.playlists"));
                    return;
                }
                ((UrlHandler.Factory)null).createHandler(DZMidlet.context).setDeepLink((new PlaylistDeepLink.PlaylistUrlBuilder(playlist.getId())).build()).execute();

            }
        }

        @Override
        public final void onPlaylistError(Content content) {
            String str = TAG;
            Log2.debug();
            SearchDeepLink.this.progressHandle.requestDismiss();
            SearchDeepLink.this.playerController.removeListener(SearchDeepLink.this.searchListener);
            if (content instanceof NoNetworkError) {
                ButtonLabels.showToast(Strings.get("message.urlhandler.error.nonetwork"));
                return;
            }
            ButtonLabels.showDialog(null, Strings.get("MS-playlistvm-notfound-text"));
        }

        @Override
        public final void onEvent(ListEvent event) {

        }

    @Override
        public final void onStreamError(Content content) {
            String str = TAG;
            Log2.debug();
            SearchDeepLink.this.progressHandle.requestDismiss();
            SearchDeepLink.this.playerController.removeListener(SearchDeepLink.this.searchListener);
            if (content instanceof NoNetworkError) {
                ButtonLabels.showToast(Strings.get("message.urlhandler.error.nonetwork"));
                return;
            }
            ButtonLabels.showDialog(null, Strings.get("message.track.stream.unavailable"));
        }

        @Override
        public final void onSearchError(Content content) {
            // Ends the wait for any search type, with a toast on network failure and a generic
            // no-data dialog otherwise.
            SearchDeepLink.this.progressHandle.requestDismiss();
            SearchDeepLink.this.playerController.removeListener(SearchDeepLink.this.searchListener);
            if (content instanceof NoNetworkError) {
                ButtonLabels.showToast(Strings.get("message.urlhandler.error.nonetwork"));
                return;
            }
            ButtonLabels.showDialog(null, Strings.get("nodata.search"));

        }

        @Override
            public final void onArtworks(List<Artwork> artworks) {

            }

            @Override
            public final void onUnknownError(Content content) {

            }

        @Override
            public final void onEpisodeResults(@NonNull SearchOptions settings, List<Episode> episodeResult) {
                SearchDeepLink.this.progressHandle.requestDismiss();
                SearchDeepLink.this.playerController.removeListener(SearchDeepLink.this.searchListener);
                // Talkshow searches return episodes; the first episode's id opens a
                // TalkPlaylistDeepLink.
                if (IdUtils.matches(settings.query, SearchDeepLink.this.talkshowQuery, true)) {
                    if (episodeResult == null || episodeResult.size() <= 0) {
                        ButtonLabels.showDialog(null, Strings.get("nodata.search"));
                        return;
                    }
                    Episode episode = (Episode) episodeResult.get(0);
                    if (episode == null) {
                        ButtonLabels.showDialog(null, Strings.get("nodata.search"));
                        return;
                    }
               TalkPlaylistDeepLink uri = (new TalkPlaylistDeepLink.Builder(episode.id)).build();
                    ((UrlHandler.Factory)null).getHandler(this.context).setDeepLink(uri).execute();
                }
            }

    }

}
