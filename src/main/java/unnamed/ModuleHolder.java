package unnamed;

/**
 * Builds the app component ({@link ComponentImpl}). The component's providers read what they hand
 * out from the preferences held here, so they must be given.
 */
final class ModuleHolder {
    Preferences preferences;

    final ModuleHolder preferences(Preferences preferences) {
        this.preferences = Checks.checkNotNull(preferences);
        return this;
    }

    final AppComponent build() {
        if (preferences == null) {
            throw new IllegalStateException(Preferences.class.getCanonicalName() + " must be set");
        }
        return new ComponentImpl(this);
    }
}
