package unnamed;

import com.transitionseverywhere.AutoTransition;

/**
 * The player's scene change: the old views fade out, the kept ones move to their new bounds and
 * the new ones fade in (the library's automatic transition), with the length the caller sets.
 */
public final class TransitionBuilder extends AutoTransition {
}
