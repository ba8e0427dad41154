package unnamed;

import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts what the user types for the account's settings (passwords) before it goes to the
 * server: RSA with PKCS#1 padding, with the public key that the server gave at sign-in (X.509,
 * Base64), so that only the server can read it.
 */
public final class UserInfoEncryption {
    private final PublicKey key;

    /**
     * @param publicKey the server's public key, X.509 in Base64
     * @throws IllegalArgumentException when it is not one
     */
    public UserInfoEncryption(String publicKey) {
        try {
            key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
        } catch (GeneralSecurityException | RuntimeException e) {
            throw new IllegalArgumentException("Not a public key", e);
        }
    }

    public byte[] encrypt(byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
