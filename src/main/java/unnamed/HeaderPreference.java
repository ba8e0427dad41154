package unnamed;

/**
 * The title over a section of a settings page.
 */
public final class HeaderPreference extends SettingItem {
    public HeaderPreference(CharSequence title) {
        super(title, null, null);
    }

    @Override
    public int getType() {
        return 9;
    }
}
