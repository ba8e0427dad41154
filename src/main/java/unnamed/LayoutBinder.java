package unnamed;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates layouts for the rows and pages that keep the inflated views as one binding.
 */
public final class LayoutBinder {
    private LayoutBinder() {
    }

    /**
     * Inflates the layout with the parent's layout parameters, without attaching it: a list
     * attaches its rows itself.
     */
    @NonNull
    public static Binding inflate(@NonNull LayoutInflater inflater, @LayoutRes int layoutRes, @Nullable ViewGroup parent) {
        return new Binding(inflater.inflate(layoutRes, parent, false));
    }

    /**
     * The views of one inflated layout.
     */
    public static final class Binding {
        /** The layout's top view. */
        @NonNull
        public final View root;

        Binding(@NonNull View root) {
            this.root = root;
        }
    }
}
