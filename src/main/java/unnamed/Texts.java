package unnamed;

/**
 * The UI's text of a message key, as {@link Strings#get} gives it.
 */
public final class Texts {
    private Texts() {
    }

    public static CharSequence get(String key) {
        return Strings.get(key);
    }
}
