package unnamed;

import android.support.annotation.Nullable;

/**
 * What the user signed in with on this device: the server's token and, for an email sign-in,
 * the email and password (see {@link AppConfig#getCredentials()}). Each is null when unknown.
 */
public final class Credentials {
    @Nullable
    public volatile String token;
    @Nullable
    public volatile String email;
    @Nullable
    public volatile String password;
}
