/*
 * Forwards the page's calls to an InAppApi listener. Each bridge method wraps its arguments in a
 * Call and hands it to post, which reads the listener once and queues the call on a handler bound
 * to the main looper. Calls made while no listener is set are dropped, not kept for later, and
 * queued calls run on the main thread in the order they were posted. Most arguments pass on as
 * received; reorderTracks and openTrack split their id strings, and askFavorites parses its JSON
 * before posting.
 */
package com.deezer.android.inapp;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;

import unnamed.InAppApi;
import unnamed.Log2;

/**
 * A web app's script object ({@link #getName()}): what the app's scripts ask of the app, which the
 * web view hands over on its own thread, goes to the listener on the main thread. Lists of ids
 * come joined by "|".
 */
public final class JSDeezerObject {
    /**
     * Bound to the main looper whatever thread builds this object, so posted calls always run on
     * the main thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Null until setListener is called; while it is null, every call from the page is discarded.
     */
    private InAppApi listener;

    public String getName() {
        return "DZMobile";
    }

    public void setListener(InAppApi listener) {
        this.listener = listener;
    }

    /**
     * The listener is copied to a local before posting. A call therefore goes to the listener set
     * when the page made it, even if setListener replaces or clears it before the main thread runs
     * the call.
     */
    private void post(final Call call) {
        final InAppApi api = listener;
        if (api != null) {
            main.post(() -> call.on(api));
        }
    }

    /**
     * One deferred call on the listener; the bridge methods supply it as a method reference or a
     * lambda that captures their arguments.
     */
    private interface Call {
        void on(InAppApi api);
    }

    @JavascriptInterface
    public void play() {
        // InAppApi::play fits Call because on(api) becomes api.play().
        post(InAppApi::play);
    }

    @JavascriptInterface
    public void pause() {
        post(InAppApi::pause);
    }

    @JavascriptInterface
    public void next() {
        post(InAppApi::next);
    }

    @JavascriptInterface
    public void previous() {
        post(InAppApi::previous);
    }

    @JavascriptInterface
    public void stop() {
        post(InAppApi::stop);
    }

    @JavascriptInterface
    public void setMuted(int muted) {
        post(api -> api.setMuted(muted));
    }

    @JavascriptInterface
    public void setRepeatMode(int repeat) {
        post(api -> api.setRepeatMode(repeat));
    }

    @JavascriptInterface
    public void setVolume(double volume) {
        post(api -> api.setVolume(volume));
    }

    @JavascriptInterface
    public void reorderTracks(String trackIds) {
        // The split runs inside the lambda, so it happens on the main thread and only when a
        // listener was set. The "|" is escaped because split takes a regex; "12|34|" gives ["12",
        // "34"], since split drops trailing empty strings.
        post(api -> api.reorderTracks(Arrays.asList(trackIds.split("\\|"))));
    }

    @JavascriptInterface
    public void playTracks(String trackIds, String type, int index, int position, boolean canPlay, boolean force) {
        // Unlike reorderTracks, this passes the joined id string on unsplit.
        post(api -> api.playTracks(trackIds, type, index, position, canPlay, force));
    }

    @JavascriptInterface
    public void playAlbum(String albumId, String playId, int index, int position, boolean isPlaying, boolean force) {
        post(api -> api.playAlbum(albumId, playId, index, position, isPlaying, force));
    }

    @JavascriptInterface
    public void playPlaylist(String playlistId, String playId, int index, int position, boolean isPlaying, boolean force) {
        post(api -> api.playPlaylist(playlistId, playId, index, position, isPlaying, force));
    }

    @JavascriptInterface
    public void playRadio(String radioId, String type) {
        post(api -> api.playRadio(radioId, type));
    }

    @JavascriptInterface
    public void openTrack(String trackIds) {
        // Split the same way as reorderTracks, but handed on as an array rather than a list.
        post(api -> api.openTrack(trackIds.split("\\|")));
    }

    @JavascriptInterface
    public void openAlbum(String albumId) {
        post(api -> api.openAlbum(albumId));
    }

    @JavascriptInterface
    public void openArtist(String artistId) {
        post(api -> api.openArtist(artistId));
    }

    @JavascriptInterface
    public void openPlaylist(String playlistId) {
        post(api -> api.openPlaylist(playlistId));
    }

    @JavascriptInterface
    public void openApp(String appId) {
        post(api -> api.openApp(appId));
    }

    @JavascriptInterface
    public void addFavoriteAlbum(String albumId) {
        post(api -> api.addFavoriteAlbum(albumId));
    }

    @JavascriptInterface
    public void removeFavoriteAlbum(String albumId) {
        post(api -> api.removeFavoriteAlbum(albumId));
    }

    @JavascriptInterface
    public void addFavoritePlaylist(String playlistId) {
        post(api -> api.addFavoritePlaylist(playlistId));
    }

    @JavascriptInterface
    public void removeFavoritePlaylist(String playlistId) {
        post(api -> api.removeFavoritePlaylist(playlistId));
    }

    @JavascriptInterface
    public void addFavoriteArtist(String artistId) {
        post(api -> api.addFavoriteArtist(artistId));
    }

    @JavascriptInterface
    public void removeFavoriteArtist(String artistId) {
        post(api -> api.removeFavoriteArtist(artistId));
    }

    @JavascriptInterface
    public void addFavoriteApp(String appId) {
        post(api -> api.addFavoriteApp(appId));
    }

    @JavascriptInterface
    public void addFriend(String userId) {
        post(api -> api.addFriend(userId));
    }

    @JavascriptInterface
    public void removeFriend(String userId) {
        post(api -> api.removeFriend(userId));
    }

    /** The ids asked about, by kind: {"album": [...], "artist": [...], "playlist": [...], "friend": [...]}. */
    @JavascriptInterface
    public void askFavorites(String json) {
        // The JSON is parsed on the calling thread before posting, even when no listener is set. A
        // malformed string is logged through Log2 and nothing is posted.
        try {
            JSONObject ids = new JSONObject(json);
            post(api -> api.askFavorites(ids));
        } catch (JSONException e) {
            Log2.error(e);
        }
    }

    @JavascriptInterface
    public void downloadAlbum(String albumId) {
        post(api -> api.downloadAlbum(albumId));
    }

    @JavascriptInterface
    public void downloadPlaylist(String playlistId) {
        post(api -> api.downloadPlaylist(playlistId));
    }

    /** An offers request of the page: its origin, its type (paywall, deeplink, webview) and its link. */
    @JavascriptInterface
    public void handleDeepLink(String source, String type, String link) {
        post(api -> api.handleDeepLink(source, type, link));
    }
}
