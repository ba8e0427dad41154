package unnamed;

import android.support.annotation.NonNull;

/**
 * Sends each typed handler to the ContentLoader, passing the source string where the loader call
 * takes one.
 */
public final class ContentActionHandler extends ContentActionDispatcher {
    @NonNull
    private final ContentLoader loader;
    @NonNull
    private String source;

    public ContentActionHandler(@NonNull ActionStore store,@NonNull ContentLoader loader,@NonNull String source) {
        super(store);
        this.loader = loader;
        this.source = source;
    }

    @Override
    public final void handleGenre(@NonNull Genre genre) {
        this.loader.play(genre, PlayScope.GENRE);
    }

    @Override
    public final void handleAlbum(@NonNull ArtistModel album, boolean play) {
        this.loader.play(album, play, PlayScope.ALBUM, this.source);
    }

    @Override
    public final void handleTrack(@NonNull Track track) {
        final ContentLoader contentLoader = this.loader;
        PlayScope playScope = PlayScope.TRACK;
        String str = this.source;
        ContentLoader.LoadTask task;
        // Offline, the track itself is loaded; online, it is loaded by its id as a TRACK social
        // mix linked to the source.
        if (contentLoader.isOfflineMode()) {
            task = contentLoader.new TrackLoadTask(track, playScope);
        } else {
            String trackId = track.getId();
            task = contentLoader.new LinkLoadTask(trackId, playScope, SocialMixType.TRACK, str, trackId, true);
        }
        // The observer is given the task's key and scope, so the result can be matched back to
        // this load.
        contentLoader.subscribe(task.observable(), new LoadObserver(contentLoader, task.key(), playScope, task));
    }

    @Override
    public final void handleProfile(@NonNull Artwork profile,boolean play) {
        this.loader.play(profile, play, PlayScope.PROFILE, this.source);
    }

    @Override
    public final void handleEpisode(@NonNull Episode episode,boolean play) {
        this.loader.play(episode, PlayScope.EPISODE, play);
    }

    @Override
    public final void handleRadio(@NonNull AlbumModel channel,boolean play) {
        this.loader.play(channel, play, PlayScope.RADIO, this.source);
    }

    @Override
    public final void handlePlaylist(@NonNull Playlist playlist, boolean play) {
        // The last argument is always false for playlists dispatched from here.
        this.loader.play(playlist, play, PlayScope.PLAYLIST, this.source, false);
    }

    @Override
    public final void handleUser(@NonNull Label user,boolean play) {
        // This call passes no source, unlike the album, profile, radio and playlist handlers.
        this.loader.play(user, play, PlayScope.USER);
    }

    @Override
    public final void handleUrl(@NonNull String url) {
        this.loader.playUrl(url);
    }
}
