/*
 * Map that holds its keys strongly in an ArrayMap and its values through weak references
 * registered on a queue. Once the garbage collector clears a value, its reference lands on the
 * queue, and most operations first drain the queue to drop those entries. A collected value then
 * behaves as if its key had been removed.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class ReferenceMap<K, V> extends AbstractMap<K, V> {

    @NonNull
    private final Map<K, ValueRef<V>> map;
    @NonNull
    private final ReferenceQueue<V> queue;

    public ReferenceMap() {
        this(new ArrayMap<K, ValueRef<V>>());
    }

    private ReferenceMap(@NonNull Map<K, ValueRef<V>> map) {
        this.map = map;
        queue = new ReferenceQueue<>();
    }

    /**
     * Null both for an absent entry and for a cleared reference.
     */
    private Object dereference(ValueRef ref) {
        return ref == null ? null : ref.get();
    }

    @SuppressWarnings("unchecked")
    private void expungeStaleEntries() {
        Reference<? extends V> ref;
        while ((ref = queue.poll()) != null) {
            K key = ((ValueRef<V>) ref).key;
            // The identity check protects a newer value put under the same key: if "a" already
            // maps to a fresh reference when its old one is queued, the old reference must not
            // remove the entry.
            if (map.get(key) == ref) map.remove(key);
        }
    }

    @Override
    public final void clear() {
        // Draining first discards the queued references of the entries being cleared, so later
        // calls do not process them.
        while (queue.poll() != null) {}
        map.clear();
    }

    @Override
    public final boolean containsKey(Object key) {
        expungeStaleEntries();
        return map.containsKey(key);
    }

    @Override
    public final boolean containsValue(@NonNull Object value) {
        expungeStaleEntries();
        for (Map.Entry<K, ValueRef<V>> entry : map.entrySet()) {
            // equals is called on the argument, so value must be non-null.
            if (value.equals(dereference(entry.getValue()))) return true;
        }
        return false;
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public final Set<Map.Entry<K, V>> entrySet() {
        expungeStaleEntries();
        Set<? extends Map.Entry<K, ValueRef<V>>> entrySet = map.entrySet();
        // Returns a snapshot: changes to the returned set do not reach the map, and a value
        // collected after the drain shows up as null.
        Set<Map.Entry<K, V>> referentEntrySet = new LinkedHashSet<>(entrySet.size());

        for (Map.Entry<K, ValueRef<V>> entry : entrySet) {
            referentEntrySet.add(new SimpleEntry<>(
                    entry.getKey(),
                    (V) dereference(entry.getValue())
            ));
        }

        return referentEntrySet;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final V get(Object key) {
        expungeStaleEntries();
        return (V) dereference(map.get(key));
    }

    @Override
    @NonNull
    public final Set<K> keySet() {
        expungeStaleEntries();
        // Unlike entrySet and values, this returns the backing map's live key set.
        return map.keySet();
    }

    @Override
    @SuppressWarnings("unchecked")
    public final V put(K key, V value) {
        expungeStaleEntries();
        // Example: put("k", v), then drop every other strong reference to v; after a collection,
        // the next size() call drains the queue and returns 0.
        ValueRef<V> ref = new ValueRef<>(key, value, queue);
        return (V) dereference(map.put(key, ref));
    }

    @Override
    @SuppressWarnings("unchecked")
    public final V remove(Object key) {
        // Does not drain the queue first, so stale entries stay until another call drains them.
        return (V) dereference(map.remove(key));
    }

    @Override
    public final int size() {
        expungeStaleEntries();
        return map.size();
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public final Collection<V> values() {
        expungeStaleEntries();
        Collection<ValueRef<V>> values = map.values();
        Collection<V> referentValues = new ArrayList<>(values.size());
        for (ValueRef<V> value : values) {
            referentValues.add((V) dereference(value));
        }
        return referentValues;
    }

    /**
     * An inner class so that it can store a key of the map's type K, which expungeStaleEntries
     * reads to find the entry to remove.
     */
    final class ValueRef<T> extends WeakReference<T> {
        private final K key;

        private ValueRef(K key, T value, ReferenceQueue<T> queue) {
            super(value, queue);
            this.key = key;
        }
    }
}
