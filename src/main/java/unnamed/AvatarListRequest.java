package unnamed;

/**
 * The countries of phone numbers (country.getList).
 */
public final class AvatarListRequest extends ApiRequest {
    public AvatarListRequest(ApiService service) {
        super(service);
    }

    @Override
    public String getMethodName() {
        return "country.getList";
    }
}
