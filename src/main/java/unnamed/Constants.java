package unnamed;

/**
 * Shared values of the account forms.
 */
public final class Constants {
    /**
     * The list of a form that has no choices yet; nothing is chosen in it. Forms start with it and
     * replace it, never change it.
     */
    public static final CountryList<Avatar> EMPTY = new CountryList<>();

    private Constants() {
    }
}
