/*
 * Checks the percent-encoding, the parameter string and the HMAC-SHA1 signature that
 * `OAuthRequest` produces for a signed request.
 */
package unnamed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TreeMap;

import static org.junit.Assert.assertEquals;

/**
 * The social network's request signing (OAuth 1.0 HMAC-SHA1), checked against the example of
 * the network's developer documentation.
 */
@RunWith(RobolectricTestRunner.class)
public class OAuthSigningTest {

    @Test
    public void signsAndEncodesAsTheProtocolSays() {
        // The space becomes %20 rather than +, and +, comma and ! are encoded too.
        assertEquals("Hello%20Ladies%20%2B%20Gentlemen%2C%20a%20signed%20OAuth%20request%21",
                UrlEncoding.percentEncode("Hello Ladies + Gentlemen, a signed OAuth request!"));
        // Hyphen, dot, underscore and tilde pass through unchanged, while * is encoded as %2A.
        assertEquals("a-b.c_d~e%2A", UrlEncoding.percentEncode("a-b.c_d~e*"));

        // A `TreeMap` keeps the names in sorted order, so include_entities comes before status in
        // the joined string.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("status", "Hi there!");
        params.put("include_entities", "true");
        // Sorted by name, each pair encoded twice: once as a parameter, once inside the base string.
        assertEquals("include_entities%3Dtrue%26status%3DHi%2520there%2521", OAuthRequest.encodeParameters(params));

        // The nonce is random, but the expected signature is fixed, so `computeSignature` must
        // depend only on the base string it is given and the two secrets passed in here.
        OAuthRequest request = new OAuthRequest(new AuthConfig("kAcSOqF21Fu85e7zjz7ZN2U4ZRhfV3WpwPAoE3Z7kBw"),
                new AuthToken("LsukesMgRwP8rfpOu3erTl4C94tRXMEQjU6YOh0gV"),
                "https://api.twitter.com/1.1/statuses/update.json", "POST", OAuthRequest.generateNonce(), params);
        String base = "POST&https%3A%2F%2Fapi.twitter.com%2F1.1%2Fstatuses%2Fupdate.json&include_entities%3Dtrue"
                + "%26oauth_consumer_key%3Dxvz1evFS4wEEPTGEFPHBog%26oauth_nonce%3DkYjzVBB8Y0ZFabxSWbWovY3uYSQ2pTgmZeNu2VS4cg"
                + "%26oauth_signature_method%3DHMAC-SHA1%26oauth_timestamp%3D1318622958"
                + "%26oauth_token%3D370773112-GmHxMAgYyLbNEtIKZeRNFsMKPR9EyMZeS9weJAEb%26oauth_version%3D1.0"
                + "%26status%3DHello%2520Ladies%2520%252B%2520Gentlemen%252C%2520a%2520signed%2520OAuth%2520request%2521";
        // The 20-byte HMAC-SHA1 digest comes out as 28 Base64 characters ending in one = pad.
        assertEquals("hCtSmYh+iHYCEqBWrE7C7hYmtUk=", request.computeSignature(base));
    }
}
