package unnamed;

/**
 * Has the server send an activation code by text message to the phone number
 * (user.getActivationCode); reuseLegacyNumber asks for the number that the account had, and
 * bySms for a text message.
 */
public final class GetActivationCodeRequest extends ApiRequest {
    public GetActivationCodeRequest(ApiService service, String countryCode, String number,
                                    boolean reuseLegacyNumber, boolean bySms) {
        super(service);
        setParams(new Object[]{"country_code", countryCode, "phone", number,
                "reuse_legacy_number", reuseLegacyNumber, "by_sms", bySms});
    }

    @Override
    public String getMethodName() {
        return "user.getActivationCode";
    }
}
