/*
 * Builds the radio-only notice for an artist radio. The header and full message come from config
 * for the artist's id when set, otherwise from the RadioMessage defaults, and the action text is
 * the inherited one.
 */
package unnamed;

final class ArtistRadioMessage extends RadioMessage<ArtistRadioData> {

    protected ArtistRadioMessage(ArtistRadioData artistRadioData)
    {
        super(artistRadioData);
    }

    @Override
    public final CharSequence getMessage()
    {
        return Strings.get("message.radiomodeonly.fromArtist");
    }

    @Override
    public final CharSequence getFullMessage()
    {
        CharSequence charsequence;
        Config config = AnalyticsContext.getInstance().config;
        charsequence = null;

        if(model != null)
            charsequence = config.artists.fullMessage(((ArtistRadioData)model).contentId);
        if(charsequence != null)
            return charsequence;
        return super.getFullMessage();
    }

    @Override
    public final CharSequence getHeader()
    {
        CharSequence charsequence;
        Config config = AnalyticsContext.getInstance().config;
        charsequence = null;

        // Null from config means no override for this artist id, so the generic radio header is
        // returned.
        if(model != null)
            charsequence = config.artists.header(((ArtistRadioData)model).contentId);
        if(charsequence != null)
            return charsequence;
        return super.getHeader();
    }
}
