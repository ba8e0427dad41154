package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * The header of a show's page, built in the views that the page binds last: the show's picture
 * and title, how many episodes it has, and the label of its play button.
 */
public final class AdapterFragmentPlaceholder extends ListSource<HeaderBinder> {
    @NonNull
    private final Episode show;
    @Nullable
    private final CharSequence label;
    private final Map<HeaderBinder, ViewHolder> pictures = new HashMap<>();

    public AdapterFragmentPlaceholder(@Nullable Context context, @NonNull RecyclerView.OnScrollListener scrollListener,
                                      @NonNull Episode show, @Nullable CharSequence label) {
        super(scrollListener);
        this.show = show;
        this.label = label;
    }

    /** Builds the header again from the show as it is now. */
    public final void update() {
        if (TextUtils.isEmpty(show.title)) {
            return;
        }
        String count = Strings.get(show.episodeCount == 1 ? "talk.episodes.count.single" : "talk.episodes.count.plural", show.episodeCount);
        HeaderBinder.Header header = new HeaderBinder.Header(show.title, Strings2.join(" - ", true, count, label == null ? null : label.toString()),
                ImageUrlBuilder.getInstance().build(show.id, 3, 500, 500));
        for (HeaderBinder binder : binders) {
            HeaderBinder.show(binder, pictures, header);
        }
    }

    /** Shows or hides the header (View.GONE when the show could not be loaded). */
    public final void setVisibility(int visibility) {
        for (HeaderBinder binder : binders) {
            binder.headerContainer.setVisibility(visibility);
        }
    }
}
