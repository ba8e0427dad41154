/*
 * Pairs a value with an absolute expiry time in epoch milliseconds, taken as the clock at
 * construction plus the given duration.
 */
package unnamed;

final class ExpiringValue<V> {
    final V value;
    final long expiresAt;
    private ExpiringValue(V value, long duration) {
        this.value = value;
        this.expiresAt = System.currentTimeMillis() + duration;
    }

    @Override
    public final boolean equals(Object o) {
        // Equality and hash use only the value, so entries that differ only in expiry time are
        // equal; value must be non-null.
        if (!(o instanceof ExpiringValue)) {
            return false;
        }
        ExpiringValue<?> other = (ExpiringValue<?>) o;
        return this.value.equals(other.value);
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }
}
