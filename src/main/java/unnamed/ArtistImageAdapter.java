package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

/**
 * The header picture of an artist page, built in the views that the page binds last.
 */
public class ArtistImageAdapter extends ListSource<HeaderSpec> {
    public ArtistImageAdapter(@NonNull RecyclerView.OnScrollListener scrollListener) {
        super(scrollListener);
    }

    /**
     * Builds the picture in these header views from now on, in place of the ones bound before.
     */
    public final void setHeaderState(@NonNull HeaderSpec headerState) {
        binders.clear();
        binders.add(headerState);
    }
}
