/*
 * Holds one change of a playlist as final fields: callers set values through the Builder's chained
 * setters, and build copies each one across once.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * A change of a playlist's information: its title, description, public flag ("1" or "0") and
 * picture (sent with the app's key), when it changed and in which language.
 */
public final class PlaylistUpdateRequest {
    @NonNull
    public final String id;
    @Nullable
    public final String title;
    @NonNull
    public final String description;
    @NonNull
    public final String isPublic;
    @NonNull
    public final String imageUrl;
    @Nullable
    public final String apiKey;
    public final long updated;
    @Nullable
    public final String language;

    /**
     * Copies the builder's fields as they are now, so later setter calls on the same builder
     * change only requests built after them.
     */
    PlaylistUpdateRequest(@NonNull Builder builder) {
        this.id = builder.id;
        this.title = builder.title;
        this.description = builder.description;
        this.isPublic = builder.isPublic;
        this.imageUrl = builder.imageUrl;
        this.apiKey = builder.apiKey;
        this.updated = builder.updated;
        this.language = builder.language;
    }

    public static final class Builder {
        String id;
        String title;
        /**
         * Description and picture start as empty text and the public flag as "1", so those stay
         * non-null unless a setter passes null; id, title, key and language start null and updated
         * starts at 0.
         */
        String description = "";
        String isPublic = "1";
        String imageUrl = "";
        String apiKey;
        long updated;
        String language;

        public Builder setId(String id) {
            this.id = id;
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

        public Builder setPublic(String isPublic) {
            this.isPublic = isPublic;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public Builder setUpdated(long updated) {
            this.updated = updated;
            return this;
        }

        public Builder setLanguage(String language) {
            this.language = language;
            return this;
        }

        /**
         * No field is checked here; an id that was never set stays null.
         */
        public PlaylistUpdateRequest build() {
            return new PlaylistUpdateRequest(this);
        }
    }
}
