package unnamed;

/**
 * The page behind the profile creation form ({@link ProfileCreationView}): the form hands on the
 * user's taps, the page asks for the values and creates the profile. The form calls the click
 * forms, which hand on to what the page writes.
 */
public interface PageHost {
    void onPseudoRequested();

    void onAgeRequested();

    void onGenderRequested();

    /** The user asks to take the profile's photo. */
    void canNotifyStartedAndVisible();

    void setOptIn(boolean optedIn);

    void onSave();

    default void onNameClick() {
        onPseudoRequested();
    }

    default void onAgeClick() {
        onAgeRequested();
    }

    default void onGenderClick() {
        onGenderRequested();
    }

    default void onPhotoClick() {
        canNotifyStartedAndVisible();
    }

    /** The profile is for a kid. */
    default void setForKids(boolean forKids) {
        setOptIn(forKids);
    }

    default void onSubmitClick() {
        onSave();
    }
}
