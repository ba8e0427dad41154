package unnamed;

/**
 * Moves the signed-in account from its phone number to the new one, with the code sent to the
 * new one (user.updatePhoneNumber).
 */
public final class UpdatePhoneNumberRequest extends ApiRequest {
    public UpdatePhoneNumberRequest(ApiService service, String countryCode, String number,
                                    String newCountryCode, String newNumber, String code) {
        super(service);
        setParams(new Object[]{"country_code", countryCode, "phone", number,
                "new_country_code", newCountryCode, "new_phone", newNumber, "code", code});
    }

    @Override
    public String getMethodName() {
        return "user.updatePhoneNumber";
    }
}
