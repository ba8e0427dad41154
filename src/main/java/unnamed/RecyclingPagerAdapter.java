/*
 * Reuses page views: destroyItem parks each removed view in a pool, and instantiateItem takes the
 * most recently parked view before it asks the subclass to create one. Each view carries its
 * holder as its tag. holders maps the positions of pages now on screen to their holders, which
 * getHolder reads. Subclasses supply view creation, holder creation, content lookup and binding.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclingPagerAdapter<TContent, VH extends ViewHolder<TContent>> extends PagerAdapter {
    protected Context context;
    protected SparseArray<VH> holders;
    private List<View> recycledViews = new ArrayList();

    public abstract View createView(ViewGroup parent);

    public abstract TContent getContent(int position);

    public abstract VH createHolder(View view);

    public abstract void bindHolder(VH holder, Context context, int position, TContent content);

    public RecyclingPagerAdapter(Context context) {
        this.holders = new SparseArray();
        this.context = context;
    }

    @Nullable
    public final VH getHolder(int position) {
        return this.holders.get(position);
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // getHolder returns null for a position once its page is destroyed.
        this.holders.remove(position);
        recycledViews.add((View) object);
    }

    public final Object instantiateItem(ViewGroup container, int position) {
        View view;
        ViewHolder holder;
        // A reused view keeps what its previous page bound, so bindHolder must reset every field
        // it sets.
        if (this.recycledViews.size() > 0) {
            view = this.recycledViews.get(recycledViews.size() - 1);
            this.recycledViews.remove(view);
            holder = (ViewHolder) view.getTag();
        } else {
            view = this.createView(container);
            holder = this.createHolder(view);
            view.setTag(holder);
        }

        this.holders.put(position, (VH) holder);
        this.bindHolder((VH) holder, context, position, this.getContent(position));
        // Index 0 inserts the page as the container's first child.
        container.addView(view, 0);
        return view;
    }
}
