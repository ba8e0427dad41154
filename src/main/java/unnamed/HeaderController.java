package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The header of a user's page: the user's picture, name and what the profile says, shown from the
 * profile as it is known until the page has loaded it (see {@link StateController}).
 */
public final class HeaderController extends FanImageAdapter {
    /**
     * Hears the entries chosen in the page's header and list (see {@link ProfileFragment#onMenuItemClick}).
     */
    public interface Listener {
        void onMenuItemClick(int id);
    }

    @NonNull
    private final Activity activity;
    /** The sections of the page's list. */
    @NonNull
    private final List<BaseArtistAdapter.Section> sections;
    @NonNull
    private final Artwork profile;
    /** Whether the page is the signed-in user's own. */
    final boolean own;

    public HeaderController(@NonNull Activity activity, @NonNull List<BaseArtistAdapter.Section> sections,
                            @NonNull Artwork profile, boolean own) {
        this.activity = activity;
        this.sections = sections;
        this.profile = profile;
        this.own = own;
    }

    /** Shows the profile's name, what it says and its picture, once the page has its sections. */
    public void showHeader() {
        if (!sections.isEmpty()) {
            show(new HeaderBinder.Header(profile.getTitle() == null ? "" : profile.getTitle(), profile.getBio(),
                    profile.getPicture()));
        }
    }

    /** The page goes to the back: its pictures stop loading. */
    public void pause() {
        Glide.with(activity).pauseRequests();
    }
}
