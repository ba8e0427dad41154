package unnamed;

/**
 * Gives the account of the session its phone number again, with the code sent to it (and the
 * account's password, if it has one), and opens a new session (user.updatePhoneNumberWithCode).
 */
public final class UpdatePhoneNumberWithCodeRequest extends ApiRequest {
    public UpdatePhoneNumberWithCodeRequest(ApiService service, String countryCode, String number,
                                            String code, String password) {
        super(service);
        setParams(new Object[]{"country_code", countryCode, "phone", number, "code", code,
                "password", password});
    }

    @Override
    public String getMethodName() {
        return "user.updatePhoneNumberWithCode";
    }
}
