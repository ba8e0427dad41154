/*
 * A Map.Entry whose key is fixed and whose value can be replaced; setValue stores the new value
 * and returns the one it replaced.
 */
package unnamed;

import java.util.Map;

final class SimpleEntry<K,V> implements Map.Entry<K,V> {

    private final K key;
    private V value;

    public SimpleEntry(K key, V value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final K getKey() {
        return key;
    }

    @Override
    public final V getValue() {
        return value;
    }

    @Override
    public final V setValue(V value) {
        V oldValue = this.value;
        this.value = value;
        return oldValue;
    }
}
