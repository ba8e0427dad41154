package unnamed;

/**
 * A remote action of the partner customization (a popup, a link, a text screen, a button), parsed
 * from the server's JSON by {@link ActionList}; the list keeps its priority, its condition (in
 * {@link #name}) and its type (in {@link #state}).
 */
public abstract class Action extends StartupTask {

    /**
     * Runs the action now, as a tap on what shows it does.
     */
    public void execute() {
        run();
    }
}
