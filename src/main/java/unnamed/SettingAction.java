package unnamed;

/**
 * What a row of a settings list does when the user taps it. The list runs it through
 * {@link OfflineDialogs}, so an action that needs the network explains when it can't run.
 */
public abstract class SettingAction extends GuardedAction {
    protected SettingAction(boolean requiresConnection) {
        super(requiresConnection);
    }
}
