package unnamed;

import android.view.View;

import com.deezer.android.ui.actionbar.BaseToolbar;

/**
 * What a page shows in the host's toolbar.
 */
public abstract class PageHeader {
    protected void apply(BaseToolbar toolbar) {
        toolbar.setVisibility(View.VISIBLE);
    }
}
