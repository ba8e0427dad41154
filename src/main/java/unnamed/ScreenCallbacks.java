package unnamed;

/**
 * A list whose content the user sorts or filters with its choices ({@link Pager}).
 */
public interface ScreenCallbacks {
    Pager getPager();

    int getSelectedIndex();

    /** The user picked the choice at the position. */
    void onFilterSelected(int position);

    /** The list loads again. */
    void onReload();
}
