package unnamed;

import android.databinding.BaseObservable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

/**
 * The state of the onboarding's stack of artists: the artist on top (its id and name) and the
 * previous and next buttons around the stack (their pictures, whether they can be pressed, and
 * whether they show as chosen). The stack's binding observes it.
 */
public class StackItem extends BaseObservable {
    @Nullable
    public String id;
    @Nullable
    public String title;
    @Nullable
    public Drawable previousImage;
    public boolean previousEnabled;
    public boolean previousSelected;
    @Nullable
    public Drawable nextImage;
    public boolean nextEnabled;
    public boolean nextSelected;
}
