/*
 * Requests come from builder(): each setter stores one value and returns the same builder so calls
 * chain, and build() copies the values set so far into the request's final fields. A value never
 * set stays null in the request, because the builder checks none of them.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Map;

/**
 * The deletion of one of the user's playlists, with the user's offer, the request's headers and
 * the session it is made in.
 */
public final class DeletePlaylistRequest {
    @NonNull
    public final String playlistId;
    @Nullable
    public final UserSettings user;
    @Nullable
    public final Map<String, String> headers;
    @Nullable
    public final String session;

    /**
     * The headers map is kept as given, not copied, so the request and whoever built it share the
     * same map.
     */
    DeletePlaylistRequest(@NonNull Builder builder) {
        this.playlistId = builder.playlistId;
        this.user = builder.user;
        this.headers = builder.headers;
        this.session = builder.session;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        String playlistId;
        UserSettings user;
        Map<String, String> headers;
        String session;

        public Builder setPlaylistId(String playlistId) {
            this.playlistId = playlistId;
            return this;
        }

        public Builder setUser(UserSettings user) {
            this.user = user;
            return this;
        }

        public Builder setHeaders(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public Builder setSession(String session) {
            this.session = session;
            return this;
        }

        /**
         * One builder can build several requests, and each takes the values the builder holds at
         * that moment.
         */
        public DeletePlaylistRequest build() {
            return new DeletePlaylistRequest(this);
        }
    }
}
