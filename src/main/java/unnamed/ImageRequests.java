package unnamed;

import android.support.annotation.Nullable;
import android.text.TextUtils;

/**
 * Requests for the pictures on the server, by picture type (0 album, 1 artist, 3 show and
 * episode, 5 genre, 6 playlist), id and size.
 */
public final class ImageRequests {
    private ImageRequests() {
    }

    public static Request create(int type, @Nullable String id, int width, int height) {
        return new Request(type, id, width, height);
    }

    /**
     * One picture at one size; {@link ImageStreams#open} reads it.
     */
    public static final class Request {
        public final int type;
        @Nullable
        public final String id;
        public final int width;
        public final int height;

        Request(int type, @Nullable String id, int width, int height) {
            this.type = type;
            this.id = id;
            this.width = width;
            this.height = height;
        }

        /**
         * The picture's address, from the URL builder; null when the picture has no id.
         */
        @Nullable
        public String url() {
            if (TextUtils.isEmpty(id)) {
                return null;
            }
            return ImageUrlBuilder.getInstance().build(id, type, width, height);
        }
    }
}
