package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

/**
 * The pictures of a hero header, built by binders of type T. Its scroll listener lets the pictures
 * follow the page's list as it scrolls.
 */
public abstract class ListSource<T> {
    @NonNull
    public final RecyclerView.OnScrollListener scrollListener;

    protected ListSource(@NonNull RecyclerView.OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }
}
