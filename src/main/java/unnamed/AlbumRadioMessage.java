/*
 * Builds the radio-only notice shown when an album plays as radio. The message and action texts
 * are fixed album texts. Config may set the header and full message per album id; otherwise the
 * RadioMessage defaults are used.
 */
package unnamed;

final class AlbumRadioMessage extends RadioMessage<AlbumRadioData> {

    AlbumRadioMessage(AlbumRadioData albumRadioData)
    {
        super(albumRadioData);
    }

    @Override
    public final CharSequence getMessage()
    {
        return Strings.get("message.radiomodeonly.fromAlbum");
    }

    @Override
    public final CharSequence getActionText()
    {
        return Strings.get("message.radiomodeonly.action.subscribeforwholealbum");
    }

    @Override
    public final CharSequence getFullMessage()
    {
        CharSequence charsequence;
        Config config = AnalyticsContext.getInstance().config;
        charsequence = null;

        // A per-album text from config wins. When config gives null for this id, the inherited
        // message, a newline and the action text are used instead.
        if(model != null)
            charsequence = config.albums.fullMessage(((AlbumRadioData)model).contentId);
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

        if(model != null)
            charsequence = config.albums.header(((AlbumRadioData)model).contentId);
        if(charsequence != null)
            return charsequence;
        return super.getHeader();
    }
}
