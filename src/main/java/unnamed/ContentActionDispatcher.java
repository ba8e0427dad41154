/*
 * Turns a content item into one action: it records the item in the ActionStore, then either opens
 * a URL or hands the item's data to a typed handler chosen by its kind, telling the handler
 * whether to play. Subclasses supply the handlers; row clicks and row actions reach them through
 * onItemClick and handleAction.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

public abstract class ContentActionDispatcher implements ActionListener, ItemPresenter {
    @NonNull
    private final ActionStore store;

    public ContentActionDispatcher(@NonNull ActionStore store) {
        this.store = store;
    }

    public final void dispatch(@NonNull ContentItem item,@NonNull int mode) {
        // The mode decides playing: ALWAYS plays, NEVER and any unknown mode do not, and
        // ITEM_STATE plays only a loaded item.
        boolean shouldPlay;
        switch (mode) {
            case ActionMode.ALWAYS:
                shouldPlay = true;
                break;
            case ActionMode.NEVER:
                shouldPlay = false;
                break;
            case ActionMode.ITEM_STATE:
                shouldPlay = item.isLoaded();
                break;
            default:
                shouldPlay = false;
                break;
        }
        // The item is recorded before any branch, so it is recorded even when nothing is opened
        // afterwards.
        this.store.record(item);
        boolean shouldLoad = item.isLoaded();
        String targetUrl = item.getUrl();
        Link targetLink = item.getLink();
        Object targetData = item.getData();
        // The item's own URL wins unless the item is loaded and already has data; for example, a
        // non-empty URL on an item that is not loaded opens that URL.
        if (!(TextUtils.isEmpty(targetUrl) || shouldLoad && targetData != null)) {
            this.handleUrl(targetUrl);
            return;
        } else if (targetLink !=null && (!shouldLoad || targetData == null)) {
            this.handleUrl(targetLink.url);
            return;
        }
        Object resolved = item.getData();
        // Null data, or a kind not listed below, ends the call with only the recording done. MIX
        // and CHANNEL both go to handleProfile, and TRACK and GENRE never receive the play flag.
        if (resolved != null) {
            switch (item.getKind()) {
                case ALBUM_MODEL:
                    this.handleRadio((AlbumModel) resolved, shouldPlay);
                    return;
                case PLAYLIST:
                    this.handlePlaylist((Playlist) resolved,shouldPlay);
                    return;
                case MIX:
                    this.handleProfile((MixModel) resolved,shouldPlay);
                    return;
                case USER:
                    this.handleUser((Label) resolved,shouldPlay);
                    return;
                case EPISODE:
                    this.handleEpisode((Episode) resolved,shouldPlay);
                    return;
                case ALBUM:
                    this.handleAlbum((ArtistModel) resolved, shouldPlay);
                    return;
                case TRACK:
                    this.handleTrack((Track) resolved);
                    return;
                case GENRE:
                    this.handleGenre((Genre) resolved);
                    return;
                case CHANNEL:
                    this.handleProfile((MixModel) resolved, shouldPlay);
                    return;
            }
        }
    }

    /**
     * A tapped row opens its item: a content item as {@link #dispatch} does (played when it is
     * loaded), a played item at the release it was played from (its album or show).
     */
    @Override
    public final void onItemClick(@NonNull Fragment fragment, @NonNull Object item) {
        if (item instanceof ContentItem) {
            dispatch((ContentItem) item, ActionMode.ITEM_STATE);
        } else if (item instanceof MediaItem) {
            MediaItem played = (MediaItem) item;
            if (!TextUtils.isEmpty(played.getReleaseType()) && !TextUtils.isEmpty(played.getReleaseId())) {
                // The path is built from the release type and id, so type "album" and id "42" open
                // "/album/42"; a missing type or id opens nothing.
                handleUrl("/" + played.getReleaseType() + "/" + played.getReleaseId());
            }
        }
    }

    /**
     * A row's link (the target of an action row) opens as a link does.
     */
    @Override
    public void handleAction(Context context, String target, String label, boolean play) {
        handleUrl(target);
    }

    public abstract void handleUrl(@NonNull String url);

    public abstract void handleGenre(@NonNull Genre genre);

    public abstract void handleAlbum(@NonNull ArtistModel album,boolean  play);

    public abstract void handleTrack(@NonNull Track track);

    public abstract void handleProfile(@NonNull Artwork channel,boolean play);

    public abstract void handleEpisode(@NonNull Episode episode,boolean play);

    public abstract void handleRadio(@NonNull AlbumModel channel,boolean play);

    public abstract void handlePlaylist(@NonNull Playlist playlist, boolean play);

    public abstract void handleUser(@NonNull Label user,boolean play);
}
