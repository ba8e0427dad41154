package unnamed;

import android.databinding.DataBindingUtil;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates layouts together with their bindings (the data-binding library's DataBindingUtil under
 * the app's name): a data-binding layout comes back as the binding made for it, ready to take its
 * variables; any other layout as a binding that holds its views only.
 */
public final class LayoutBinder {
    private LayoutBinder() {
    }

    /**
     * Inflates the layout with the parent's layout parameters, without attaching it: a list
     * attaches its rows itself.
     */
    @NonNull
    public static <T extends ViewDataBinding> T inflate(@NonNull LayoutInflater inflater, @LayoutRes int layoutRes,
                                                        @Nullable ViewGroup parent) {
        return inflate(inflater, layoutRes, parent, getFactory());
    }

    /**
     * As inflate(inflater, layoutRes, parent), with the binding component the binding hands to its
     * adapters.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(@NonNull LayoutInflater inflater, @LayoutRes int layoutRes,
                                                        @Nullable ViewGroup parent,
                                                        @Nullable DataBindingComponent component) {
        View root = inflater.inflate(layoutRes, parent, false);
        Object tag = root.getTag();
        // Data-binding layouts tag their top view with the layout's name ("layout/x_0").
        if (tag instanceof String && ((String) tag).startsWith("layout")) {
            return (T) DataBindingUtil.bind(root, component);
        }
        return (T) new Binding(component, root);
    }

    /**
     * The binding component given to bindings that are inflated without one; none unless the app
     * sets one on DataBindingUtil.
     */
    @Nullable
    public static DataBindingComponent getFactory() {
        return (DataBindingComponent) DataBindingUtil.getDefaultComponent();
    }

    /**
     * The binding of a layout that binds no data: its views only.
     */
    public static final class Binding extends ViewDataBinding {

        Binding(@Nullable DataBindingComponent component, @NonNull View root) {
            super(component, root, 0);
        }

        /** Nothing in the layout is bound, so there is nothing to write to its views. */
        @Override
        protected void executeBindings() {
        }

        @Override
        public void invalidateAll() {
        }

        @Override
        public boolean hasPendingBindings() {
            return false;
        }
    }
}
