/*
 * Holds the request for one page of a playlist search. Callers start with builder(), set values
 * through its chained setters and call build(). build() rejects a request with no user or a page
 * out of range, and only then does the constructor copy the builder's values into final fields.
 */
package unnamed;

import android.support.annotation.NonNull;

/**
 * A search of the server's playlists by words, one page at a time, on behalf of a user.
 */
public final class ListRequest {
    @NonNull
    public final String query;
    @NonNull
    public final UserSession user;
    /** The index of the first playlist of the page. */
    public final int start;
    /** The most playlists the page holds. */
    public final int size;

    /**
     * Reached through build() once its checks pass. The values are copied, so later calls on the
     * same builder do not change a request that was already built.
     */
    ListRequest(@NonNull Builder builder) {
        this.query = builder.query;
        this.user = builder.user;
        this.start = builder.start;
        this.size = builder.size;
    }

    @NonNull
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String query = "";
        private UserSession user;
        private int start;
        private int size = RequestDefaults.size();

        Builder() {
        }

        @NonNull
        public Builder with(@NonNull String query) {
            this.query = query;
            return this;
        }

        @NonNull
        public Builder with(@NonNull UserSession user) {
            this.user = user;
            return this;
        }

        @NonNull
        public Builder start(int start) {
            this.start = start;
            return this;
        }

        /**
         * This int overload of with sets the page size, not the start; start has its own setter.
         */
        @NonNull
        public Builder with(int size) {
            this.size = size;
            return this;
        }

        @NonNull
        public ListRequest build() {
            if (user == null) {
                throw new IllegalStateException("a search needs the user it runs for");
            }
            // For example, start 0 with size 20 passes, while start -1 or size 0 throws with both
            // values in the message.
            if (start < 0 || size <= 0) {
                throw new IllegalStateException("no such page: start " + start + ", size " + size);
            }
            return new ListRequest(this);
        }
    }
}
