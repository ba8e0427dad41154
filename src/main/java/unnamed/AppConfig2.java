package unnamed;

/**
 * The app's settings that links sent to the server's web pages carry.
 */
final class AppConfig2 {
    private AppConfig2() {
    }

    /**
     * The language the app shows its texts in (English until the app has chosen one).
     */
    static CurrentLocale getCurrentLocale() {
        Language language = Translations.getCurrentLocale();
        return new CurrentLocale(language == null ? Language.ENGLISH.code : language.code);
    }

    /**
     * A language as web pages take it.
     */
    static final class CurrentLocale {
        /** The language's code, such as "fr" or "en_us". */
        final String locale;

        CurrentLocale(String locale) {
            this.locale = locale;
        }
    }
}
