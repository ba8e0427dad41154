package io.fabric.sdk.android.services.network;

/**
 * Stand-in for the mobile SDK kit's HTTP request class (its library is not served): only its
 * Base64 encoder, nested under the minified name {@code a}, which the social-login request
 * signing uses. It encodes for real (standard alphabet, with padding).
 */
public class HttpRequest {
    public static final class a {
        private a() {
        }

        /** The first length bytes of data in Base64. */
        public static byte[] a(byte[] data, int length) {
            byte[] bytes = new byte[length];
            System.arraycopy(data, 0, bytes, 0, length);
            return android.util.Base64.encode(bytes, android.util.Base64.NO_WRAP);
        }
    }
}
