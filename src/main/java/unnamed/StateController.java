package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The state of a user's page: its list's state and its header, from the profile that the page
 * loaded. The header shows the user's name over the counts of the user's library.
 */
public final class StateController extends FanOrchestrator {
    public StateController(@NonNull LibraryAdapter adapter, @NonNull HeaderController header) {
        super(adapter, header);
    }

    /** A profile that shows nothing (a private one): no entries, no header. */
    public void clear() {
        setState(BaseArtistAdapter.STATE_EMPTY);
    }

    /**
     * Shows the loaded profile: the name and the library's counts in the header, the entries in
     * the list. The page's subscribe label comes along for an entry that leads to subscribing,
     * which the library's list does not show.
     */
    public void update(@NonNull ProfileRepository.ProfileData profile, boolean own, @Nullable CharSequence subscribeLabel) {
        List<String> counts = new ArrayList<>();
        counts.add(Strings.get(profile.playlists == 1 ? "mymusic.x.playlist" : "mymusic.x.playlists", profile.playlists));
        counts.add(Strings.get(profile.albums == 1 ? "mymusic.x.album" : "mymusic.x.albums", profile.albums));
        counts.add(Strings.get("title.x.artists", profile.artists));
        counts.add(Strings.get(profile.followers <= 1 ? "title.0or1.follower" : "title.x.followers", profile.followers));
        showHeader(new HeaderBinder.Header(profile.name, TextUtils.join(" · ", counts), profile.picture));
        setState(BaseArtistAdapter.STATE_CONTENT);
    }
}
