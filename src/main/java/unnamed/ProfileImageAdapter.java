package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

/**
 * The header pictures of a playlist page.
 */
public class ProfileImageAdapter extends ListSource<HeroHeaderBinder> {
    public ProfileImageAdapter(@NonNull RecyclerView.OnScrollListener scrollListener) {
        super(scrollListener);
    }
}
