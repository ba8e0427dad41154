package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of a hero header, built by binders of type T. Its scroll listener lets the pictures
 * follow the page's list as it scrolls.
 */
public abstract class ListSource<T> {
    @NonNull
    public final RecyclerView.OnScrollListener scrollListener;

    /**
     * The binders that build the pictures; the page adds them when it binds its header.
     */
    @NonNull
    public final List<T> binders = new ArrayList<>();

    protected ListSource(@NonNull RecyclerView.OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }
}
