package unnamed;

/**
 * Named values that serialize as one JSON object.
 */
public interface BundleSerializable {
    Object get(String key);
}
