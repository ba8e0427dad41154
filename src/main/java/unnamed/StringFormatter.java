/*
 * Adapts the Strings lookups to StringResolver and turns each CharSequence result into a String.
 */
package unnamed;

public final class StringFormatter implements StringResolver {
    public static String format(String format, Object... args) {
        return Strings.format(format, args).toString();
    }

    @Override // unnamed.StringResolver
    public final String resolve(String code) {
        return Strings.get(code).toString();
    }

    @Override // unnamed.StringResolver
    public final String resolveFormat(String code, String... args) {
        // The cast to Object[] passes the array as the varargs list rather than as a single
        // argument.
        return Strings.format(code, (Object[]) args).toString();
    }
}
