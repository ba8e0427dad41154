package unnamed;

import android.databinding.DataBinderMapper;
import android.util.SparseIntArray;
import android.view.View;

/**
 * Base of the app's layout bindings, over the data-binding library's ViewDataBinding. The bindings
 * were written against a runtime whose field-change hook takes the observed slot and the property
 * id only (some of them name it a), and they hand out their top view as the public root field.
 */
public abstract class ViewDataBinding extends android.databinding.ViewDataBinding {

    /**
     * Whether a binding is kept in its views' tag of the library's own id rather than in their
     * plain tag, as the library decides it (from SDK 14 on).
     */
    protected static final boolean USE_TAG_ID = DataBinderMapper.TARGET_MIN_SDK >= 14;

    /**
     * The layout's top view.
     */
    public final View root;

    protected ViewDataBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        this.root = root;
    }

    /**
     * The library reports a change of an observed model here; the model itself is not needed, as
     * each binding reads its models again when it rebinds.
     */
    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return onFieldChange(localFieldId, fieldId);
    }

    /**
     * Marks what the change of the model in the given slot makes dirty; true asks for a rebind.
     * Bindings override this or its short form a.
     */
    protected boolean onFieldChange(int localFieldId, int fieldId) {
        return a(localFieldId, fieldId);
    }

    /**
     * Short form of onFieldChange(int, int). Bindings that observe no model keep this answer: no
     * change of theirs needs a rebind.
     */
    protected boolean a(int localFieldId, int fieldId) {
        return false;
    }

    /**
     * Collects into bindings the views under one top view of a merge layout, as the library does
     * for each top view: a view goes to the index its tag or id gives, unless that place is taken.
     * The view is always taken as a top view (isRoot), which is what merge layouts hand in.
     */
    protected static void mapBindings(android.databinding.DataBindingComponent bindingComponent, View view,
                                      Object[] bindings, IncludedLayouts includes, SparseIntArray viewsWithIds,
                                      boolean isRoot) {
        Object[] mapped = mapBindings(bindingComponent, new View[] {view}, bindings.length, includes, viewsWithIds);
        for (int i = 0; i < bindings.length; i++) {
            if (bindings[i] == null) {
                bindings[i] = mapped[i];
            }
        }
    }

    /**
     * The app's bindings take their variables through their own setters; no variable is set by
     * id (the app has no generated BR ids), so every id is unknown here.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
