/*
 * Radio notice for library sources. The message is empty, so the inherited full message is a
 * newline followed by the action text.
 */
package unnamed;

import android.support.annotation.NonNull;

public final class LibraryRadioMessage extends RadioMessage<LibraryRadioData>
{

    public LibraryRadioMessage(@NonNull LibraryRadioData libraryradiodata)
    {
        super(libraryradiodata);
    }

    @Override
    public final CharSequence getMessage()
    {
        return "";
    }

    @Override
    public final CharSequence getHeader()
    {
        // Types other than synced music and recently played, including null, fall back to the
        // my-music title.
        if(model.type == ContentSource.ActionType.SYNCED_MUSIC) {
            return Strings.get("title.syncedmusic");
        } else if(model.type == ContentSource.ActionType.RECENTLY_PLAYED) {
            return Strings.get("title.recentlyPlayed");
        } else {
            return Strings.get("title.mymusic");
        }
    }
}
