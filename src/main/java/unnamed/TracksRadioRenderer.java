/*
 * Radio message for radio seeded from tracks. The short message embeds the track's title and
 * artist. The full message and header come from the config's trackRadio entry for the model's
 * source, and fall back to the parent's text when absent.
 */
package unnamed;

final class TracksRadioRenderer extends RadioMessage<TracksRadioData> {

    TracksRadioRenderer(TracksRadioData tracksRadioData) {
        super(tracksRadioData);
    }

    @Override
    public final CharSequence getMessage() {
        if (((TracksRadioData) this.model).track != null) {
            // Both title and artist pass through formatArgument, and the template receives them in
            // that order. A null track gives an empty message.
            return Strings.format("message.radiomodeonly.fromTracks", new String[]{formatArgument(((TracksRadioData) this.model).track.getTitle()), formatArgument(((TracksRadioData) this.model).track.getArtistName())});
        }
        return "";
    }

    @Override
    public final CharSequence getFullMessage() {
        Config config = AnalyticsContext.getInstance().config;
        String text = (String) config.trackRadio.getDescription(((TracksRadioData) this.model).source);
        // Every "%s" in the description is replaced by the raw title only. With no track, the
        // placeholder stays in the returned text.
        if (text != null && ((TracksRadioData) this.model).track != null) {
            text = text.replace("%s", ((TracksRadioData) this.model).track.getTitle());
        }
        if (text != null) {
            return text;
        }
        return super.getFullMessage();
    }

    @Override
    public final CharSequence getHeader() {
        Config config = AnalyticsContext.getInstance().config;
        CharSequence title = this.model != null ? config.trackRadio.getTitle(((TracksRadioData) this.model).source) : null;
        if (title != null) {
            return title;
        }
        return super.getHeader();
    }
}
