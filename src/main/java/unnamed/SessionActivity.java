package unnamed;

/**
 * A screen that has to know when the user signs out, to lead to what a signed-out user sees.
 */
public interface SessionActivity {
    void onLogout();
}
