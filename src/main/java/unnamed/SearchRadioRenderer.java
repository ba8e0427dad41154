/*
 * Radio message for radio started from search. The short message embeds the track title. The full
 * message and header come from the config's trackRadio entry for the model's source, and fall back
 * to the parent's text when absent.
 */
package unnamed;

final class SearchRadioRenderer extends RadioMessage<SearchRadioData> {

    SearchRadioRenderer(SearchRadioData searchRadioData) {
        super(searchRadioData);
    }

    @Override
    public final CharSequence getMessage() {
        if (((SearchRadioData) this.model).track != null) {
            return Strings.format("message.radiomodeonly.fromSearch", new String[]{formatArgument(((SearchRadioData) this.model).track.getTitle())});
        }
        return "";
    }

    @Override
    public final CharSequence getFullMessage() {
        Config config = AnalyticsContext.getInstance().config;
        String text = (String) config.trackRadio.getDescription(((SearchRadioData) this.model).source);
        // Every "%s" in the configured description is replaced by the raw track title, without
        // formatArgument. With no track, the placeholder is left as is.
        if (text != null && ((SearchRadioData) this.model).track != null) {
            text = text.replace("%s", ((SearchRadioData) this.model).track.getTitle());
        }
        if (text != null) {
            return text;
        }
        return super.getFullMessage();
    }

    @Override
    public final CharSequence getHeader() {
        Config config = AnalyticsContext.getInstance().config;
        // A null model skips the config lookup and uses the parent's header.
        CharSequence title = this.model != null ? config.trackRadio.getTitle(((SearchRadioData) this.model).source) : null;
        if (title != null) {
            return title;
        }
        return super.getHeader();
    }
}
