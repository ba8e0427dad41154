package unnamed;

/**
 * What a social-network account load reports: the network, the account id and its name.
 */
public final class ProfileError {
    public final String network;
    public final String id;
    public final String name;

    public ProfileError(String network, String id, String name) {
        this.network = network;
        this.id = id;
        this.name = name;
    }
}
