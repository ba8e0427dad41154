package unnamed;

/**
 * The server's answer to linking an account: the new session token (ARL), empty when the session
 * keeps its token.
 */
public final class LoginResponse {
    public final String mArl;

    public LoginResponse(String arl) {
        this.mArl = arl;
    }
}
