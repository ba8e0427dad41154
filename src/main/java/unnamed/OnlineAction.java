package unnamed;

/**
 * An action that changes the user's data on the server, so it runs only when the app is connected.
 */
public abstract class OnlineAction extends GuardedAction {

    protected OnlineAction() {
        super(true);
    }
}
