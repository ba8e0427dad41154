package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

/**
 * The header pictures of a radio page.
 */
public class ProfileHeroImageAdapter extends ListSource<ItemBinder> {
    public ProfileHeroImageAdapter(@NonNull RecyclerView.OnScrollListener scrollListener) {
        super(scrollListener);
    }
}
