package unnamed;

import android.support.v7.widget.RecyclerView;

/**
 * Base of the app's list adapters.
 */
public abstract class RecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
}
