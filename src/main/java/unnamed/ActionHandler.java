/*
 * Declares a single action to run, with a shared do-nothing instance.
 */
package unnamed;

interface ActionHandler {
    ActionHandler NO_OP = new ActionHandler() {
        @Override
        public final void execute() {
        }
    };

    void execute();
}
