package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * URL encodings for request signing (OAuth 1.0, RFC 5849 section 3.6).
 */
final class UrlEncoding {
    private UrlEncoding() {
    }

    /** The text form-encoded as UTF-8 (a space becomes +); null becomes the empty text. */
    static String urlEncode(String text) {
        if (text == null) {
            return "";
        }
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The text percent-encoded as OAuth wants it: only letters, digits and - . _ ~ stay, a space
     * becomes %20; null becomes the empty text.
     */
    static String percentEncode(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        String encoded = urlEncode(text);
        for (int i = 0; i < encoded.length(); i++) {
            char c = encoded.charAt(i);
            if (c == '+') {
                out.append("%20");
            } else if (c == '*') {
                out.append("%2A");
            } else if (c == '%' && i + 2 < encoded.length() && encoded.charAt(i + 1) == '7' && encoded.charAt(i + 2) == 'E') {
                out.append('~');
                i += 2;
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }
}
