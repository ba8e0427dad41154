package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

/**
 * The profile list's screen ({@link ProfileListPage}): the list with pull to refresh and its
 * empty view, and the header that shows while the user edits the profiles.
 */
public final class ProfileListView extends EmptyStateListFragment {
    /** Shown while the profiles are edited. */
    public View editHeader;
    /** Starts the list's edit mode. */
    public final EditMode listController = new EditMode();

    /** The list's edit mode: the list can't be pulled to refresh while the profiles are edited. */
    public final class EditMode {
        public void startEditMode() {
            swipeRefresh.setEnabled(false);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        editHeader = view.findViewById(R.id.edit_header);
        ((TextView) editHeader).setText(Strings.get("title.profiles.all"));
    }
}
