package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.PopupMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

/**
 * Shows the menu of an item's actions next to a view; the action chosen goes to the source when
 * it runs actions, else to the screen.
 */
public final class ItemMenuHandler<T> {
    /** The actions the menu offers for an item. */
    public interface Source<T> {
        MenuActions.MenuAction[] actionsFor(T item);
    }

    @NonNull
    private final Source<T> source;

    public ItemMenuHandler(@NonNull Source<T> source) {
        this.source = source;
    }

    public final void show(T item, View anchor) {
        if (anchor == null) {
            return;
        }
        final MenuActions.MenuAction[] actions = source.actionsFor(item);
        PopupMenu popup = new PopupMenu(anchor.getContext(), anchor);
        for (int i = 0; i < actions.length; i++) {
            if (actions[i] != null) {
                popup.getMenu().add(Menu.NONE, i, i, MenuActions.getActionLabel(actions[i].actionId)).setEnabled(actions[i].enabled);
            }
        }
        final android.content.Context context = anchor.getContext();
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // A source that runs its actions (a track's menu) runs the one picked.
                if (source instanceof Listener.Source) {
                    ((Listener.Source<?>) source).onActionSelected(actions[menuItem.getItemId()]);
                    return true;
                }
                if (context instanceof ToolbarHost) {
                    ToolbarHost host = (ToolbarHost) context;
                    return host.handleMenuAction(host, actions[menuItem.getItemId()]);
                }
                return false;
            }
        });
        popup.show();
    }
}
