/*
 * Picks the radio notice class matching a play request's runtime type, testing types in a fixed
 * order and returning the first match.
 */
package unnamed;

public final class RadioMessageFactory
{

    public static RadioMessage create(PlayRequest playrequest)
    {
        // Order matters only if one data class extends another, since the earlier test would win.
        if(playrequest instanceof AlbumRadioData)
            return new AlbumRadioMessage((AlbumRadioData)playrequest);

        if(playrequest instanceof PlaylistRadioData)
            return new PlaylistRadioRenderer((PlaylistRadioData)playrequest);

        if(playrequest instanceof ArtistRadioData)
            return new ArtistRadioMessage((ArtistRadioData)playrequest);

        if(playrequest instanceof TracksRadioData)
            return new TracksRadioRenderer((TracksRadioData)playrequest);

        if(playrequest instanceof ChartsRadioData)
            return new ChartsRadioMessage((ChartsRadioData)playrequest);

        if(playrequest instanceof SearchRadioData)
            return new SearchRadioRenderer((SearchRadioData)playrequest);

        if(playrequest instanceof ProfileRadioData)
            return new ProfileRadioRenderer((ProfileRadioData)playrequest);

        if(playrequest instanceof LabelData)
            return new LabelRenderer((LabelData)playrequest);

        if(playrequest instanceof LibraryRadioData)
            return new LibraryRadioMessage((LibraryRadioData)playrequest);

        // Unmatched types and a null request both give null, because instanceof is false for null,
        // so callers must check the result.
        if(playrequest instanceof SocialMixData)
            return new SocialMixRenderer((SocialMixData)playrequest);
        else
            return null;
    }

}
