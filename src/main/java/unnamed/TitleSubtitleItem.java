/*
 * Page header that sets a title and a subtitle on the toolbar after the base header setup has run.
 */
package unnamed;

import android.support.annotation.Nullable;

import com.deezer.android.ui.actionbar.BaseToolbar;

public final class TitleSubtitleItem extends PageHeader {
    @Nullable
    private final CharSequence title;
    @Nullable
    private final CharSequence subtitle;

    public TitleSubtitleItem(@Nullable CharSequence title) {
        this(title, null);
    }

    public TitleSubtitleItem(@Nullable CharSequence title, @Nullable CharSequence subtitle) {
        // With no title, the subtitle moves into the title slot and the subtitle is cleared:
        // (null, "B") gives title "B" and no subtitle.
        this.title = title != null? title:subtitle;
        this.subtitle = title != null? subtitle:null;
    }

    @Override
    protected final void apply(BaseToolbar toolbar) {
        super.apply(toolbar);
        toolbar.setTitle(this.title);
        toolbar.setSubtitle(this.subtitle);
    }
}
