/*
 * Plain JUnit tests of the app component built by the preferences. The component is built once,
 * and its providers return the preferences' own stores. Building it without preferences fails.
 */
package unnamed;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** Q5: the app component is made once from the preferences and answers from their stores. */
public class AppComponentTest {

    /**
     * One test sets a session id, so the config is reset to keep it from reaching other tests.
     */
    @After
    public void signOut() {
        AppConfig.reset();
    }

    @Test
    public void componentHandsOutThePreferencesStores() {
        Preferences preferences = new Preferences();
        AppComponent component = preferences.getAppComponent();
        // A second call returns the same component, not a new one.
        assertSame(component, preferences.getAppComponent());

        ComponentImpl generated = (ComponentImpl) component;
        assertSame(preferences.getSessionStore(), generated.sessionStoreProvider.get());
        // The session store provider returns the same store on every call.
        assertSame(generated.sessionStoreProvider.get(), generated.sessionStoreProvider.get());
        assertSame(preferences.getConfigStore(), generated.configStoreProvider.get());

        assertFalse(component.isLoggedIn());
        AppConfig.getSession().id = "1001";
        // isLoggedIn follows the session id, which it reads at call time rather than when the
        // component was built.
        assertTrue(component.isLoggedIn());
    }

    @Test
    public void componentNeedsPreferences() {
        try {
            // A ModuleHolder that was given no preferences throws IllegalStateException on
            // build().
            new ModuleHolder().build();
            fail("built without preferences");
        } catch (IllegalStateException expected) {
        }
    }
}
