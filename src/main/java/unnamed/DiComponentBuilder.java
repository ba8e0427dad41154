/*
 * Each setter stores what Checks.checkNotNull returns for its argument and returns this builder,
 * so calls chain, and build() hands the five values to the DiComponent constructor. A setter
 * called twice keeps the later value.
 */
package unnamed;

/**
 * Builds a {@link DiComponent}. The app's preferences must be given; a module that is not given is
 * made, since none takes settings.
 */
public final class DiComponentBuilder {
    private Preferences preferences;
    private ModuleOne moduleOne;
    private ModuleTwo moduleTwo;
    private ModuleThree moduleThree;
    private ModuleFour moduleFour;

    /**
     * The constructor is private, so builder() is the only way to get a builder.
     */
    private DiComponentBuilder() {
    }

    public static DiComponentBuilder builder() {
        return new DiComponentBuilder();
    }

    public final DiComponentBuilder preferences(Preferences preferences) {
        this.preferences = Checks.checkNotNull(preferences);
        return this;
    }

    /** The component of the app component's preferences (the app's). */
    public final DiComponentBuilder appComponent(AppComponent appComponent) {
        Checks.checkNotNull(appComponent);
        // The given component is only checked: the preferences come from the app context through
        // AppComponents, not from that component.
        return preferences(AppComponents.get(deezer.android.app.DZMidlet.appContext));
    }

    public final DiComponentBuilder moduleOne(ModuleOne moduleOne) {
        this.moduleOne = Checks.checkNotNull(moduleOne);
        return this;
    }

    public final DiComponentBuilder moduleTwo(ModuleTwo moduleTwo) {
        this.moduleTwo = Checks.checkNotNull(moduleTwo);
        return this;
    }

    public final DiComponentBuilder moduleThree(ModuleThree moduleThree) {
        this.moduleThree = Checks.checkNotNull(moduleThree);
        return this;
    }

    public final DiComponentBuilder moduleFour(ModuleFour moduleFour) {
        this.moduleFour = Checks.checkNotNull(moduleFour);
        return this;
    }

    public final DiComponent build() {
        if (preferences == null) {
            throw new IllegalStateException(Preferences.class.getCanonicalName() + " must be set");
        }
        // Each build makes fresh modules for any left unset, so two components built from one
        // builder do not share those modules, while modules that were set are shared.
        return new DiComponent(preferences,
                moduleOne != null ? moduleOne : new ModuleOne(),
                moduleTwo != null ? moduleTwo : new ModuleTwo(),
                moduleThree != null ? moduleThree : new ModuleThree(),
                moduleFour != null ? moduleFour : new ModuleFour());
    }
}
