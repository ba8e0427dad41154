package unnamed;

import android.support.annotation.NonNull;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

/**
 * Shows the menu of actions that a source builds for an item, anchored at a view; the source runs
 * the action that the user picks.
 */
public class Listener<T> {
    private final Source<T> source;

    public Listener(@NonNull Source<T> source) {
        this.source = source;
    }

    /**
     * For listeners that handle the item themselves (they override {@link #handle}).
     */
    protected Listener() {
        this.source = null;
    }

    /**
     * Handles the item tapped at the anchor: shows its menu.
     */
    public void handle(T item, View anchor) {
        add(item, anchor);
    }

    /** Shows the item's menu at the anchor ({@link #handle}). */
    public final void show(@NonNull T item, @NonNull View anchor) {
        handle(item, anchor);
    }

    public final void add(@NonNull T item, @NonNull View anchor) {
        final MenuActions.MenuAction[] actions = source.getActions(item);
        PopupMenu menu = new PopupMenu(anchor.getContext(), anchor);
        for (int i = 0; i < actions.length; i++) {
            menu.getMenu().add(Menu.NONE, i, i, MenuActions.getActionLabel(actions[i].actionId))
                    .setEnabled(actions[i].enabled);
        }
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                source.onActionSelected(actions[menuItem.getItemId()]);
                return true;
            }
        });
        menu.show();
    }

    /**
     * Builds the actions for an item and runs the one picked.
     */
    public interface Source<T> {
        @NonNull
        MenuActions.MenuAction[] getActions(@NonNull T item);

        void onActionSelected(@NonNull MenuActions.MenuAction action);
    }
}
