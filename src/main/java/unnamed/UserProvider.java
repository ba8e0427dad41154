package unnamed;

/**
 * Says which user the lists are loaded for.
 */
public interface UserProvider {
    String getUserId();
}
