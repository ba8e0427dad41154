/*
 * Radio message for playlist radio. The short message is a fixed localized string. The header and
 * full message come from the playlistRadio entry for the model's source in the config held by
 * AnalyticsContext. Each falls back to the parent's text when the model is null or the config has
 * no entry.
 */
package unnamed;

final class PlaylistRadioRenderer extends RadioMessage<PlaylistRadioData> {

    PlaylistRadioRenderer(PlaylistRadioData playlistRadioData) {
        super(playlistRadioData);
    }

    @Override
    public final CharSequence getMessage() {
        return Strings.get("message.radiomodeonly.fromPlaylist");
    }

    @Override
    public final CharSequence getFullMessage() {
        Config config = AnalyticsContext.getInstance().config;
        CharSequence text = model != null ? config.playlistRadio.getDescription(((PlaylistRadioData) model).source) : null;
        if (text != null) {
            return text;
        }
        return super.getFullMessage();
    }

    @Override
    public final CharSequence getHeader() {
        Config config = AnalyticsContext.getInstance().config;
        CharSequence title = model != null ? config.playlistRadio.getTitle(((PlaylistRadioData) model).source) : null;
        if (title != null) {
            return title;
        }
        return super.getHeader();
    }
}
