package unnamed;

/**
 * A screen whose content is chosen with tabs: one tab per choice of its {@link Pager}.
 */
public interface TabbedScreen {
    Pager getAdapter();

    int getSelectedIndex();

    /** The user picked another tab; the screen shows its content. */
    void setSelectedIndex(int selectedIndex);
}
