/*
 * List item that keeps its title, subtitle and enabled flag in public fields, and the getters
 * return them unchanged. title defaults to an empty string and enabled to true, so a fresh item is
 * enabled with no subtitle.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class TitleListItem extends ListItem {

    public static final String TAG = TitleListItem.class.getName();
    @NonNull
    public CharSequence title = "";
    @Nullable
    public String subtitle;
    public boolean enabled = true;

    @Override
    @NonNull
    public final CharSequence getTitle() {
        return this.title;
    }

    @Override
    @Nullable
    public final String getSubtitle() {
        return this.subtitle;
    }

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }
}
