package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Named values kept in insertion order; {@link JsonSerializer} writes them as a JSON object.
 */
public final class SerializableBundle implements BundleSerializable {
    public final Map<String, Object> values;

    public SerializableBundle(Map<String, Object> values) {
        this.values = new LinkedHashMap<String, Object>(values);
    }

    @Override
    public Object get(String key) {
        return values.get(key);
    }
}
