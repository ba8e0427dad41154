package unnamed;

/**
 * A screen that sets up the list that shows it: it hands the list its adapter, its refresh
 * listener and its search box.
 */
public interface ActionHost {
    void configureList(ListConfigurator configurator);
}
