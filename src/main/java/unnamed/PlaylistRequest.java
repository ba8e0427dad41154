package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A request about a user's playlists: the playlist to make (its title, description, public flag,
 * picture and first tracks, when it was made, who makes it and from where), or which playlists of
 * a user to load (all of them or the user's own).
 */
public class PlaylistRequest {
    @Nullable
    public final String title;
    @NonNull
    public final String description;
    public final boolean isPublic;
    @NonNull
    public final String imageUrl;
    @NonNull
    public final List<Track> tracks;
    public final long created;
    public final long updated;
    public final long synced;
    @Nullable
    public final UserSettings userSettings;
    @Nullable
    public final String userId;
    @Nullable
    public final String origin;
    @Nullable
    public final String source;
    /** The user whose playlists load. */
    @Nullable
    public final Profile user;
    /** All the user's playlists, not only the ones the user made. */
    public final boolean showAll;
    /** The playlist that the tracks are added to; null for a new playlist. */
    @Nullable
    public final String id;
    /** Where the tracks go (0: where the playlist puts new ones), in the order of their ids. */
    public final int sortOrder;
    @Nullable
    public final String trackOrder;
    /** Told of the server's answer once it took the request. */
    @NonNull
    public final Callback2[] listeners;

    protected PlaylistRequest(@NonNull Builder builder) {
        this.title = builder.title;
        this.description = builder.description;
        this.isPublic = builder.isPublic;
        this.imageUrl = builder.imageUrl;
        this.tracks = Collections.unmodifiableList(new ArrayList<Track>(builder.tracks));
        this.created = builder.created;
        this.updated = builder.updated;
        this.synced = builder.synced;
        this.userSettings = builder.userSettings;
        this.userId = builder.userId;
        this.origin = builder.origin;
        this.source = builder.source;
        this.user = builder.user;
        this.showAll = builder.showAll;
        this.id = builder.id;
        this.sortOrder = builder.sortOrder;
        this.trackOrder = builder.trackOrder;
        this.listeners = builder.listeners;
    }

    /** A request that adds tracks to a playlist ({@link Builder#id}). */
    @NonNull
    public static Builder builder() {
        return new Builder();
    }

    /** The ids of the tracks, comma-separated. */
    @NonNull
    public final String trackIds() {
        StringBuilder ids = new StringBuilder();
        for (Track track : tracks) {
            ids.append(ids.length() == 0 ? "" : ",").append(track.getId());
        }
        return ids.toString();
    }

    public static class Builder {
        String title;
        String description = "";
        boolean isPublic;
        String imageUrl = "";
        List<Track> tracks = Collections.emptyList();
        long created;
        long updated;
        long synced;
        UserSettings userSettings;
        String userId;
        String origin;
        String source;
        public Profile user;
        public boolean showAll;
        String id;
        int sortOrder;
        String trackOrder;
        Callback2[] listeners = new Callback2[0];

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder tracks(List<Track> tracks) {
            return setTracks(tracks);
        }

        public Builder sortOrder(int sortOrder) {
            this.sortOrder = sortOrder;
            return this;
        }

        public Builder trackOrder(String trackOrder) {
            this.trackOrder = trackOrder;
            return this;
        }

        public Builder listeners(Callback2[] listeners) {
            this.listeners = listeners;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setPublic(boolean isPublic) {
            this.isPublic = isPublic;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder setTracks(List<Track> tracks) {
            this.tracks = tracks;
            return this;
        }

        public Builder setCreated(long created) {
            this.created = created;
            return this;
        }

        public Builder setUpdated(long updated) {
            this.updated = updated;
            return this;
        }

        public Builder setSynced(long synced) {
            this.synced = synced;
            return this;
        }

        public Builder setUser(UserSettings userSettings) {
            this.userSettings = userSettings;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setOrigin(String origin) {
            this.origin = origin;
            return this;
        }

        public Builder setSource(String source) {
            this.source = source;
            return this;
        }

        public PlaylistRequest build() {
            return new PlaylistRequest(this);
        }
    }
}
