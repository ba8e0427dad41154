package unnamed;

/**
 * UI text by message key, from the current locale's table in {@link Translations}. Every form
 * fills "{n}" placeholders with the given arguments.
 */
public final class Strings {
    private Strings() {
    }

    public static String get(String key) {
        return Translations.translate(key);
    }

    public static String get(String key, Object... args) {
        return Translations.format2(key, args);
    }

    public static String format(String key, Object... args) {
        return Translations.format2(key, args);
    }

    public static String getString(String key, Object... args) {
        return Translations.format2(key, args);
    }

    public static String translate(String key) {
        return Translations.translate(key);
    }

    public static String localize(String key) {
        return Translations.translate(key);
    }

    public static String a(String key, Object... args) {
        return Translations.format2(key, args);
    }
}
