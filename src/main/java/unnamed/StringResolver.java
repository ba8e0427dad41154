/*
 * Looks up strings by key, either plain or formatted with arguments.
 */
package unnamed;

public interface StringResolver {
    String resolve(String key);

    String resolveFormat(String key, String... args);
}
