/*
 * Holds the parts of an OAuth-style request: consumer config, optional token, URL, method, nonce
 * and parameters. Static helpers build the signing pieces: a nonce, a timestamp in seconds, a
 * percent-encoded parameter string and quoted header entries. computeSignature signs a canonical
 * string with HMAC-SHA1, using a key made from the consumer secret and the token secret. It
 * returns the result as UTF-8 text, or logs and returns an empty string when the crypto setup
 * throws.
 */
package unnamed;

import io.fabric.sdk.android.services.network.HttpRequest;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class OAuthRequest {
    private static final SecureRandom random = new SecureRandom();
    final AuthConfig authConfig;
    final AuthToken token;
    final String url;
    final String method;
    final String nonce;
    final Map<String, String> parameters;

    public OAuthRequest(AuthConfig authConfig, AuthToken token, String url, String method, String nonce, Map<String, String> parameters) {
        this.authConfig = authConfig;
        this.token = token;
        this.url = url;
        this.method = method;
        this.nonce = nonce;
        this.parameters = parameters;
    }

    /**
     * Joins System.nanoTime with the absolute value of a random long. Math.abs(Long.MIN_VALUE)
     * stays negative, so on that one value the nonce contains a minus sign.
     */
    static String generateNonce() {
        return String.valueOf(System.nanoTime()) + String.valueOf(Math.abs(random.nextLong()));
    }

    /**
     * The TreeMap gives sorted key order, so the same parameters always produce the same string.
     * Each key and value is percent-encoded twice and joined by an encoded '=' (%3D). Entries are
     * separated by an encoded '&' (%26); the counter i against size leaves it off after the last
     * entry. Example: {a=1, b=2} gives a%3D1%26b%3D2, and an empty map gives an empty string.
     */
    static String encodeParameters(TreeMap<String, String> params) {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        int size = params.size();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sb.append(UrlEncoding.percentEncode(UrlEncoding.percentEncode((String) entry.getKey()))).append("%3D").append(UrlEncoding.percentEncode(UrlEncoding.percentEncode((String) entry.getValue())));
            i++;
            if (i < size) {
                sb.append("%26");
            }
        }
        return sb.toString();
    }

    /**
     * A null value appends nothing. Otherwise it appends a space, the encoded key, and the encoded
     * value in double quotes followed by a comma, so key k and value v give  k="v",.
     */
    static void appendParameter(StringBuilder sb, String key, String value) {
        if (value != null) {
            sb.append(' ').append(UrlEncoding.percentEncode(key)).append("=\"").append(UrlEncoding.percentEncode(value)).append("\",");
        }
    }

    /**
     * Whole seconds since the epoch; the integer division drops the milliseconds.
     */
    static String currentTimestamp() {
        return Long.toString(System.currentTimeMillis() / 1000);
    }

    /**
     * With no token, accessToken stays null and is passed to urlEncode as it is.
     */
    final String computeSignature(String canonicalString) {
        String accessToken = null;
        if (this.token != null) {
            accessToken = this.token.secret;
        }
        // The HMAC key is the encoded consumer secret, then '&', then the encoded token secret.
        String key = UrlEncoding.urlEncode(this.authConfig.consumerSecret) + '&' + UrlEncoding.urlEncode(accessToken);
        HttpRequest.a encrpytion = null;
        try {
            byte[] bytes = canonicalString.getBytes("UTF8");
            SecretKeySpec key2 = new SecretKeySpec(key.getBytes("UTF8"), "HmacSHA1");
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(key2);
            byte[] rawBytes = mac.doFinal(bytes);
            byte[] b64Bytes = encrpytion.a(rawBytes, rawBytes.length);
            return new String(b64Bytes, "UTF8");
        } catch (InvalidKeyException e) {
            AppInitializer.getLogger().error("Twitter", "Failed to calculate signature", e);
            return "";
        } catch (NoSuchAlgorithmException e2) {
            AppInitializer.getLogger().error("Twitter", "Failed to calculate signature", e2);
            return "";
        } catch (UnsupportedEncodingException e3) {
            AppInitializer.getLogger().error("Twitter", "Failed to calculate signature", e3);
            return "";
        }
    }
}
