package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The header of a radio's page, built in the views that the page binds last: the radio's title
 * and the line under it (the play button's label for the user's offer).
 */
public final class RadioHeaderBinder extends ProfileHeroImageAdapter {
    @NonNull
    private final Radio station;
    @Nullable
    private final CharSequence subtitle;
    private final Map<HeaderBinder, ViewHolder> pictures = new HashMap<>();

    public RadioHeaderBinder(@NonNull Context context, @NonNull RecyclerView.OnScrollListener scrollListener,
                             @NonNull Radio station, @Nullable CharSequence subtitle) {
        super(scrollListener);
        this.station = station;
        this.subtitle = subtitle;
    }

    /**
     * Builds the header again from the radio as it is now (nothing while its title is unknown).
     */
    public final void updateHeader() {
        if (TextUtils.isEmpty(station.title)) {
            return;
        }
        HeaderBinder.Header header = new HeaderBinder.Header(station.title, subtitle, null);
        for (Object binder : binders) {
            if (binder instanceof HeaderBinder) {
                HeaderBinder.show((HeaderBinder) binder, pictures, header);
            }
        }
    }
}
