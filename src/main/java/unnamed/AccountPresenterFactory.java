/*
 * Supplies AccountPresenter instances for injection. create stores a module and two providers, and
 * each get call pulls a DataManager and a SettingsManager from those providers and builds a new
 * presenter from them. Constructor arguments are checked for null only when assertions are enabled
 * for this class.
 */
package unnamed;

import javax.inject.Provider;

public final class AccountPresenterFactory implements ProviderAlias {
    /**
     * True when the class was loaded with assertions disabled; the constructor then skips all of
     * its null checks.
     */
    private static final boolean assertionsOff;
    private final PresenterModule module;
    private final Provider<DataManager> dataProvider;
    private final Provider<SettingsManager> settingsProvider;

    static {
        boolean disabled;
        if(!AccountPresenterFactory.class.desiredAssertionStatus()) {
            disabled = true;
        } else {
            disabled = false;
        }

        assertionsOff = disabled;
    }

    /**
     * Checks each argument in declaration order and throws AssertionError on the first null, but
     * only when assertions are on. With assertions off, nulls are stored as given.
     */
    private AccountPresenterFactory(PresenterModule module, Provider<DataManager> dataProvider, Provider<SettingsManager> settingsProvider) {
        if(!assertionsOff && module == null) {
            throw new AssertionError();
        } else {
            this.module = module;
            if(!assertionsOff && dataProvider == null) {
                throw new AssertionError();
            } else {
                this.dataProvider = dataProvider;
                if(!assertionsOff && settingsProvider == null) {
                    throw new AssertionError();
                } else {
                    this.settingsProvider = settingsProvider;
                }
            }
        }
    }

    public static ProviderAlias<AccountPresenter> create(PresenterModule module, Provider<DataManager> dataProvider, Provider<SettingsManager> settingsProvider) {
        return new AccountPresenterFactory(module, dataProvider, settingsProvider);
    }

    @Override
    public final Object get() {
        // A new presenter is built on every call, and the provider values are read again each
        // time. The presenter is passed to fde.a together with the message before the cast.
        return (AccountPresenter)fde.a(new AccountPresenter(this.dataProvider.get(), this.settingsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
