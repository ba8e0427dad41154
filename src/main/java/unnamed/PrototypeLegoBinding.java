/*
 * Binds a layout of three buttons over a recycler view and has no bound variables. executeBindings
 * therefore only clears the dirty flags, and the binding serves to expose the four views. bind
 * accepts only a root that carries this layout's tag and throws otherwise.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public final class PrototypeLegoBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;
    public final Button firstButton;
    public final RecyclerView recyclerView;
    public final Button secondButton;
    private final LinearLayout rootLayout;
    public final Button thirdButton;

    static {
        includedLayouts = null;
        // The buttons and the recycler view are found by id rather than by binding tag. The table
        // gives each one its slot, 1 to 4, in the array that mapBindings fills, with the root at
        // 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.firstButton, 1);
        sViewsWithIds.put(R.id.secondButton, 2);
        sViewsWithIds.put(R.id.thirdButton, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
    }

    public static PrototypeLegoBinding bind(View root, DataBindingComponent bindingComponent) {
        if ("layout/prototype__lego_0".equals(root.getTag())) {
            return new PrototypeLegoBinding(bindingComponent, root);
        }
        throw new RuntimeException("view tag isn't correct on view:" + ((Object) root.getTag()));
    }

    @Override
    protected final void executeBindings() {
        // There are no expressions to evaluate; clearing the flags makes hasPendingBindings report
        // false until the next invalidation.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected final boolean a(int localFieldId, int fieldId) {
        // Returns false for every id because no observable field is registered (super receives 0).
        switch (localFieldId) {
            default:
                return false;
        }
    }

    private PrototypeLegoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root has its tag cleared; the other four views were matched by id.
        this.rootLayout.setTag(null);
        this.firstButton = (Button) bindings[1];
        this.recyclerView = (RecyclerView) bindings[4];
        this.thirdButton = (Button) bindings[3];
        this.secondButton = (Button) bindings[2];
        setRootTag(root);
        invalidateAll();
    }
}
