package unnamed;

/**
 * Where the app's server is: the base URL that server paths are put after.
 */
public final class ServerConfig {
    public final String baseUrl;

    public ServerConfig(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
