package unnamed;

/**
 * Gives a phone account an email and a password to sign in with (user.addCredentials), for the
 * session that the token names rather than the signed-in one.
 */
public final class AddCredentialsWithPhoneRequest extends ApiRequest {
    public AddCredentialsWithPhoneRequest(ApiService service, String phoneNumberToken, String email, String password) {
        super(service);
        setParams(new Object[]{"arl", phoneNumberToken, "email", email, "password", password});
    }

    @Override
    public String getMethodName() {
        return "user.addCredentials";
    }
}
