/*
 * Defines the languages the app knows as a fixed set of constants, each holding a lowercased code,
 * a tag, a country and a display name. Every constructor call appends the new instance to a static
 * registry array, and fromCode looks codes up in it. Because LANGUAGES is declared and set to an
 * empty array before the constants, it already exists when each constant registers itself.
 * Equality and hashing use only the code.
 */
package unnamed;

import java.util.Locale;

public final class Language {

    /**
     * Grows by one element per registered language; replaced, never changed in place, by register.
     */
    private static Language[] LANGUAGES = new Language[0];

    public final static Language CZECH = new Language("cs", "en-gb", "cs", "Čeština");
    public final static Language DANISH = new Language("da", "en-gb", "Dansk");
    public final static Language GERMAN = new Language("de", "Deutsch");
    public final static Language ENGLISH = new Language("en", "en-gb", "en", "English (UK)");
    public final static Language ENGLISH_US = new Language("en_us", "en-gb", "us", "English (US)");
    public final static Language SPANISH = new Language("es", "es", "es", "Español (España)");
    public final static Language SPANISH_MEXICO = new Language("es_mx", "es", "mx", "Español (México)");
    public final static Language FINNISH = new Language("fi", "en-gb", "Suomi");
    public final static Language FRENCH = new Language("fr", "Français");
    public final static Language CROATIAN = new Language("hr", "en-gb", "Hrvatski");
    public final static Language HUNGARIAN = new Language("hu", "Magyar");
    public final static Language INDONESIAN = new Language("id", "en-gb", "Indonesia");
    public final static Language ITALIAN = new Language("it", "Italiano");
    public final static Language KOREAN = new Language("ko", "en-gb", "한국어");
    public final static Language MALAY = new Language("ms", "en-gb", "Melayu");
    public final static Language NORWEGIAN = new Language("nb", "en-gb", "no", "Norsk");
    public final static Language DUTCH = new Language("nl", "Nederlands");
    public final static Language POLISH = new Language("pl", "Polski");
    public final static Language PORTUGUESE = new Language("pt", "en-gb", "Português (Portugal)");
    public final static Language PORTUGUESE_BRAZIL = new Language("pt_BR", "pt-br", "br", "Português (Brasil)");
    public final static Language ROMANIAN = new Language("ro", "en-gb", "Română");
    public final static Language RUSSIAN = new Language("ru", "en-gb", "P\u0443\u0441\u0441\u043a\u0438\u0439");
    public final static Language SLOVAK = new Language("sk", "en-gb", "Slovenčina");
    public final static Language SLOVENIAN = new Language("sl", "Slovenščina");
    public final static Language ALBANIAN = new Language("sq", "en-gb", "Shqip");
    public final static Language SERBIAN = new Language("sr", "en-gb", "rs", "Srpski");
    public final static Language SWEDISH = new Language("sv", "en-gb", "se", "Svenska");
    public final static Language THAI = new Language("th", "en-gb", "ภาษาไทย");
    public final static Language TURKISH = new Language("tr", "Türkçe");

    String code;
    public String country;
    public String tag;
    public Locale locale;
    private String displayName;

    /**
     * Uses the code as tag and country too; for example, "de" gives tag "de" and country "de".
     */
    private Language(String code, String displayName) {
        this(code, code, code, displayName);
    }

    /**
     * Uses the code as country.
     */
    private Language(String code, String tag, String displayName) {
        this(code, tag, code, displayName);
    }

    private Language(String code, String tag, String country, String displayName) {
        // Codes are stored lowercased so that fromCode's lowercased lookup matches; for example,
        // "pt_BR" is stored as "pt_br".
        this.code = code.toLowerCase();
        this.tag = tag.toLowerCase();
        this.country = country.toLowerCase();
        this.displayName = displayName;
        // Registration happens before locale is assigned, so the registry briefly holds an
        // instance whose locale is still null.
        register(this);
        // The locale is built from the code as passed in, not from the lowercased field.
        this.locale = new Locale(code);
    }

    /**
     * Matching ignores case. When nothing matches and the code is longer than two characters, the
     * lookup retries with the first two characters. For example, "de_AT" becomes "de_at", finds no
     * match, and is retried as "de", which returns GERMAN. "xx" and null both return null.
     */
    public static Language fromCode(String code) {
        while (code != null) {
            String lowerCode = code.toLowerCase();
            for (int index = 0; index < LANGUAGES.length; index++) {
                if (LANGUAGES[index].code.equals(lowerCode)) {
                    return LANGUAGES[index];
                }
            }
            // Stops once the code is two characters or fewer, because shortening could not change
            // it and the loop would never end.
            if (lowerCode.length() <= 2) {
                return null;
            }
            // Try with first 2 characters
            code = lowerCode.substring(0, 2);
        }
        return null;
    }

    private static void register(Language language) {
        // Copies into a new array and then swaps the reference, so a reader iterating the old
        // array never sees a partly filled one.
        synchronized (Language.class) {
            Language[] languages = new Language[(LANGUAGES != null ? LANGUAGES.length : 0) + 1];
            if (LANGUAGES != null) {
                System.arraycopy(LANGUAGES, 0, languages, 0, LANGUAGES.length);
            }
            languages[languages.length - 1] = language;
            LANGUAGES = languages;
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Language that = (Language) o;
        // Two languages are equal when their lowercased codes match; display name, tag and country
        // are ignored.
        return this.code.equals(that.code);
    }

    @Override
    public final int hashCode() {
        // Derived from the code alone, matching equals.
        return code.hashCode() + 177;
    }

    @Override
    public final String toString() {
        return displayName + " (" + code + ")";
    }
}
