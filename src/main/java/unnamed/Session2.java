package unnamed;

/**
 * The signed-in user's session-scoped services, which pages reach through
 * {@link BaseFragment2#getSession()}; the app's {@link Preferences} hold one.
 */
public final class Session2 {
    private final UserLibrary library = new UserLibrary();

    /**
     * The content the user keeps in the library.
     */
    public final UserLibrary getLibrary() {
        return library;
    }
}
