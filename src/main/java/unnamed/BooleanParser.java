package unnamed;

/**
 * Reads a yes-or-no answer of the server: true, "true" or a number other than 0.
 */
public final class BooleanParser implements Parser<Boolean> {
    @Override
    public Boolean parse(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue() != 0;
        }
        return Boolean.TRUE.equals(value) || "true".equals(value);
    }
}
