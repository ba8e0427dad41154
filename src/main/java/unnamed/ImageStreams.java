package unnamed;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Opens pictures on the server ({@link ImageRequests}).
 */
public final class ImageStreams {
    private static final int TIMEOUT_MS = 15000;

    private ImageStreams() {
    }

    /**
     * The picture's data, read from the server; null offline, for a picture without an address,
     * or when the server does not give it.
     */
    @Nullable
    public static InputStream open(ImageRequests.Request request) {
        String url = request.url();
        if (ImageUrlBuilder.offLineMode || TextUtils.isEmpty(url)) {
            return null;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                connection.disconnect();
                return null;
            }
            return connection.getInputStream();
        } catch (IOException e) {
            Log2.logError();
            if (connection != null) {
                connection.disconnect();
            }
            return null;
        }
    }
}
