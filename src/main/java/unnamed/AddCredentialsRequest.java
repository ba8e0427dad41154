package unnamed;

/**
 * Gives the signed-in phone account an email and a password to sign in with
 * (user.addCredentials); the server opens a new session for it.
 */
public final class AddCredentialsRequest extends ApiRequest {
    public AddCredentialsRequest(ApiService service, String email, String password) {
        super(service);
        setParams(new Object[]{"email", email, "password", password});
    }

    @Override
    public String getMethodName() {
        return "user.addCredentials";
    }
}
