/*
 * Carries out each dispatched action through a ContentLoader: every typed handler calls one loader
 * method with a fixed play scope or tracking origin, passing the source given at construction
 * where the loader takes one, and URLs go to the loader's openUrl.
 */
package unnamed;

import android.support.annotation.NonNull;

public final class ContentActionHandler extends ContentActionDispatcher {
    @NonNull
    private final ContentLoader loader;
    /**
     * Passed to the loader by the album, profile, radio, playlist and online track handlers; it is
     * set only in the constructor.
     */
    @NonNull
    private String source;

    public ContentActionHandler(@NonNull ActionStore store,@NonNull ContentLoader loader,@NonNull String source) {
        super(store);
        this.loader = loader;
        this.source = source;
    }

    @Override
    public final void handleGenre(@NonNull Genre genre) {
        this.loader.playGenre(genre, PlayScope.GENRE);
    }

    @Override
    public final void handleAlbum(@NonNull ArtistModel album, boolean play) {
        this.loader.playOrOpenArtist(album, play, PlayScope.ALBUM, this.source);
    }

    @Override
    public final void handleTrack(@NonNull Track track) {
        final ContentLoader contentLoader = this.loader;
        PlayScope playScope = PlayScope.SINGLE_TRACK;
        String str = this.source;
        ContentLoader.LoadTask task;
        // Offline, the track is loaded from the Track object itself; online, it is requested by
        // id, with the id passed twice along with the source.
        if (OfflineState.getInstance().isOffline()) {
            task = contentLoader.new SingleTrackTask(track, playScope);
        } else {
            String trackId = track.getId();
            task = contentLoader.new ItemLoadTask(trackId, playScope, SocialMixType.TRACK, str, trackId, true);
        }
        // The loader plays the task's content, or pauses or resumes it when it is the one playing.
        contentLoader.submit(task);
    }

    @Override
    public final void handleProfile(@NonNull Artwork profile,boolean play) {
        this.loader.playOrOpenArtwork(profile, play, PlayScope.PROFILE, this.source);
    }

    @Override
    public final void handleEpisode(@NonNull Episode episode,boolean play) {
        this.loader.playEpisodes(episode, Tracking.Origin.EPISODE, play);
    }

    @Override
    public final void handleRadio(@NonNull AlbumModel channel,boolean play) {
        this.loader.playOrOpenAlbum(channel, play, PlayScope.RADIO, this.source);
    }

    @Override
    public final void handlePlaylist(@NonNull Playlist playlist, boolean play) {
        this.loader.playOrOpenPlaylist(playlist, play, PlayScope.PLAYLIST, this.source, false);
    }

    /**
     * Labels play under the RADIO tracking origin, just as episodes play under EPISODE.
     */
    @Override
    public final void handleUser(@NonNull Label user,boolean play) {
        this.loader.playLabel(user, play, Tracking.Origin.RADIO);
    }

    @Override
    public final void handleUrl(@NonNull String url) {
        this.loader.openUrl(url);
    }
}
