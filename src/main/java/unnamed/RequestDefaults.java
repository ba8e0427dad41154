package unnamed;

/**
 * The values that requests use when their caller gives none.
 */
public final class RequestDefaults {
    /** The item type that item requests load by default: a playlist. */
    public static String type = "playlist";

    /** The most items a page of a list request holds by default. */
    private static final int PAGE_SIZE = 25;

    private RequestDefaults() {
    }

    /** Lists are read from their first item by default. */
    public static int start() {
        return 0;
    }

    public static int size() {
        return PAGE_SIZE;
    }

    /** The user a request is made for: the signed-in user, whose id it names. */
    public static String of(android.content.Context context) {
        return AppConfig.getUserId();
    }

    /** Where a request comes from: the app, by its application id. */
    public static String defaultOrigin() {
        return AppConfig.appId;
    }

    /** The platform a request is made on. */
    public static String defaultSource() {
        return "android";
    }

    /** What a request is made about: the content with the id. */
    public static Origin of(String contentId) {
        return new Origin(contentId);
    }

    /** The language of the app's texts, which the server answers in. */
    public static String defaultLanguage() {
        return Translations.getLocale().getLanguage();
    }

    /** The key the server knows the app by when it takes a picture: the app's id. */
    public static String defaultApiKey(android.content.Context context) {
        return AppConfig.appId;
    }

    /** The headers of a request: the language it is answered in. */
    public static java.util.Map<String, String> defaultHeaders() {
        return java.util.Collections.singletonMap("Accept-Language", defaultLanguage());
    }

    /** The session a request is made in: the signed-in user's token. */
    public static String defaultSession() {
        return AppConfig.getToken();
    }

    /** The content a request is about. */
    public static final class Origin {
        private final String contentId;

        Origin(String contentId) {
            this.contentId = contentId;
        }

        /** The page of the content in the app, which the request comes from. */
        public String getSource() {
            return "/playlist/" + contentId;
        }
    }
}
