package unnamed;

/**
 * A mobile operator that offers the app with its plans: its name, the name of its offer shown to
 * the user, the md5 of its logo, and the login (email or phone number) the user is known by there.
 */
public final class Item {
    public String login;
    public String md5;
    public String name;
    public String operatorName;
}
