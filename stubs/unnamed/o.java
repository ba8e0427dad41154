/*
 * Stand-in for the data-binding runtime's ViewDataBinding under the minified names some of the
 * app's layout bindings were built against, handing on to the data-binding library
 * (com.android.databinding:library 1.3.1) through the app's ViewDataBinding: the static a(...) is
 * mapBindings, a(View) setRootTag, a(int) notifyPropertyChanged, a(int, Observable)
 * updateRegistration, f() requestRebind, and the bindings' c(), d() and e() are executeBindings,
 * invalidateAll and hasPendingBindings. o.b is IncludedLayouts.
 */
package unnamed;

import android.databinding.Observable;
import android.util.SparseIntArray;
import android.view.View;

public abstract class o extends ViewDataBinding {

    protected o(d component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }

    protected static Object[] a(d component, View root, int numBindings, b includes, SparseIntArray viewsWithIds) {
        return mapBindings(component, root, numBindings, includes, viewsWithIds);
    }

    protected final void a(View root) {
        setRootTag(root);
    }

    public final void a(int fieldId) {
        notifyPropertyChanged(fieldId);
    }

    protected final boolean a(int localFieldId, Observable observable) {
        return updateRegistration(localFieldId, observable);
    }

    protected final void f() {
        requestRebind();
    }

    protected abstract void c();

    public abstract void d();

    public abstract boolean e();

    @Override
    protected final void executeBindings() {
        c();
    }

    @Override
    public final void invalidateAll() {
        d();
    }

    @Override
    public final boolean hasPendingBindings() {
        return e();
    }

    public static class b extends IncludedLayouts {
        public b(int bindingCount) {
            super(bindingCount);
        }
    }
}
