package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * The picture actions of a picker page, for the title of the picture: take a photo, or choose
 * another picture. The screen of the context runs the one picked, through its page.
 */
final class ContextSource implements Listener.Source<String> {
    @NonNull
    private final Context context;

    ContextSource(@NonNull Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public MenuActions.MenuAction[] getActions(@NonNull String title) {
        return MenuActions.buildPictureActions(title);
    }

    @Override
    public void onActionSelected(@NonNull MenuActions.MenuAction action) {
        if (context instanceof ToolbarHost) {
            ToolbarHost host = (ToolbarHost) context;
            host.handleActivityResult(host, action);
        }
    }
}
