/*
 * Base for runnable actions; priority, name and state default to 10, "NONE" and "UNKNOWN".
 */
package unnamed;

public abstract class StartupTask {

    public int priority = 10;

    public String name = "NONE";

    public String state = "UNKNOWN";

    public abstract void run();

    public abstract boolean isReady();
}
