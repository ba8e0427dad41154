package unnamed;

/**
 * A message on a settings page that stands instead of content (nothing to list, a limit
 * reached).
 */
public final class MessagePreference extends SettingItem {
    public MessagePreference(CharSequence message) {
        super(message, null, null);
    }

    @Override
    public int getType() {
        return 1;
    }
}
