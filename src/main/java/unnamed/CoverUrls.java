package unnamed;

import android.support.annotation.Nullable;

/**
 * Addresses of cover pictures on the server.
 */
public final class CoverUrls {
    private CoverUrls() {
    }

    /**
     * A cover picture request.
     */
    public static final class Request {
        private Request() {
        }

        /**
         * Builds the address of a picture from its id and type (as ImageUrlBuilder takes them) at
         * the cover size; the suffix, when set, replaces the file name's ".jpg" ending to ask the
         * server for a variant of the picture.
         */
        public static final class Builder {
            private static final int SIZE = 500;

            @Nullable
            private final String pictureId;
            private final int type;
            @Nullable
            public String suffix;

            public Builder(@Nullable String pictureId, int type) {
                this.pictureId = pictureId;
                this.type = type;
            }

            /**
             * The picture's address; null when there is no picture, so that the placeholder shows.
             */
            @Nullable
            public final String build() {
                if (pictureId == null || pictureId.isEmpty()) {
                    return null;
                }
                String url = ImageUrlBuilder.getInstance().build(pictureId, type, SIZE, SIZE);
                if (suffix != null) {
                    url = url.substring(0, url.length() - ".jpg".length()) + suffix;
                }
                return url;
            }
        }
    }
}
