package unnamed;

import android.support.v7.widget.RecyclerView;

/**
 * The list of a page with a simple header (no hero picture).
 */
public abstract class SimpleAdapter extends RecyclerAdapter<RecyclerView.ViewHolder> {
}
