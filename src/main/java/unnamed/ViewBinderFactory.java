package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Makes the binder of a page's search layout.
 */
public final class ViewBinderFactory {
    private ViewBinderFactory() {
    }

    /**
     * The layout stays hidden until a decorator is bound; a page without one gets a binder with
     * nothing to show.
     */
    @NonNull
    public static ViewBinder create(@Nullable final View searchLayout) {
        return new ViewBinder() {
            @Override
            public void bind(@NonNull RecyclerView list, @NonNull SearchQuery decorator) {
                if (searchLayout != null) {
                    searchLayout.setVisibility(View.VISIBLE);
                }
            }
        };
    }
}
