package unnamed;

import android.support.annotation.NonNull;

/**
 * Makes the list items of the items played on this device: a user's profile is the one of the
 * profiles' repository, other items get their models from the entry (see {@link TrackConverter}).
 */
public final class ItemsSourceFactory {
    @NonNull
    final ArtistRepository repository;
    @NonNull
    private final ProfileRepository profiles;
    @NonNull
    final Config config;
    @NonNull
    final SessionStore session;
    @NonNull
    final Api2 api;

    public ItemsSourceFactory(@NonNull ArtistRepository repository, @NonNull ProfileRepository profiles, @NonNull Config config,
                              @NonNull SessionStore session, @NonNull Api2 api) {
        this.repository = repository;
        this.profiles = profiles;
        this.config = config;
        this.session = session;
        this.api = api;
    }

    @NonNull
    public TimedItem<ListItem> create(@NonNull TimedItem<ProfileItem> entry) {
        ListItem item = new TrackConverter().convert(entry.item());
        if (item.type == ListItem.Type.PROFILE) {
            item.payload = profiles.profile(entry.item().id);
        }
        return TimedItem.create(entry.timestampInSec(), item);
    }
}
