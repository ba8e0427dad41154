package unnamed;

/**
 * Stand-in for the social-login SDK's API endpoint: the base URL its REST client calls.
 */
public class ApiEndpoint {
    public final String baseUrl;

    public ApiEndpoint(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
