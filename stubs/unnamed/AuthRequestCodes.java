/*
 * Stand-in for the social-login SDK's request codes (the SDK is not served): the code of the
 * activity a sign-in starts.
 */
package unnamed;

public final class AuthRequestCodes {
    private static final int LOGIN = 140;

    private AuthRequestCodes() {
    }

    public static int get() {
        return LOGIN;
    }
}
