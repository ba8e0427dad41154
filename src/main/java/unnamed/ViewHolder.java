package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Row holder for a list or pager page that shows one item of type T.
 */
public class ViewHolder<T> extends RecyclerView.ViewHolder {
    public ViewHolder(View itemView) {
        super(itemView);
    }
}
