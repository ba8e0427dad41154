package unnamed;

import com.deezer.android.ui.actionbar.BaseToolbar;

/**
 * The header of the help page: its title, with no subtitle.
 */
public final class HelpHeader extends PageHeader {
    @Override
    protected void apply(BaseToolbar toolbar) {
        super.apply(toolbar);
        toolbar.setTitle(Strings.get("title.help"));
        toolbar.setSubtitle(null);
    }
}
