package unnamed;

/**
 * The app's parts that a flow which changes who is signed in needs: the session on this device.
 */
public interface Component {
    SessionStore getSession();
}
