package unnamed;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * The lists' item animator: rows that are only redrawn (for example to mark the track that plays)
 * change in place, without the cross-fade that would make them flicker.
 */
public final class Animator2 extends DefaultItemAnimator {
    public Animator2() {
        setSupportsChangeAnimations(false);
    }
}
