/*
 * Shared base for the two onboarding pick-artists layouts. It holds the header, swipe text, swipe
 * button, content view and included stack binding, and it keeps the artist item and handler in
 * protected fields that each subclass sets and reads in its own executeBindings.
 */
package unnamed;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.deezer.android.ui.widget.MaxWidthTextView;

public abstract class OnboardingPickArtistsBaseBinding extends ViewDataBinding {
    public final MaxWidthTextView swipeButton;
    protected ArtistsHandler artistsHandler;
    public final ConstraintLayout contentLayout;
    protected ArtistItem artistItem;
    public final OnboardingStackBinding stackBinding;
    public final AppCompatTextView swipeText;
    public final AppCompatTextView headerText;

    protected OnboardingPickArtistsBaseBinding(final DataBindingComponent bindingComponent, final View view, final OnboardingStackBinding stackBinding, final MaxWidthTextView swipeButton, final ConstraintLayout contentLayout, final AppCompatTextView swipeText, final AppCompatTextView headerText) {
        // Two observable slots, which the subclasses use for the item and the handler.
        super(bindingComponent, view, 2);

        this.stackBinding = stackBinding;
        // The stack binding is registered as a child before the views are stored.
        setContainedBinding(this.stackBinding);
        this.swipeButton = swipeButton;
        this.contentLayout = contentLayout;
        this.swipeText = swipeText;
        this.headerText = headerText;
    }

    public abstract void setArtistsHandler(final ArtistsHandler artistsHandler);

    public abstract void setArtistItem(final ArtistItem artistItem);
}
