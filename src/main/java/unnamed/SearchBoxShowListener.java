package unnamed;

import android.animation.Animator;
import android.view.View;

/**
 * Cancel-aware animator listener to be notified when the Search box show
 * transition is completed
 */
public final class SearchBoxShowListener extends CancelAwareAnimatorListener {
	final SearchBoxController searchBox;

	public SearchBoxShowListener(SearchBoxController boxController) {
		this.searchBox = boxController;
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		// A show cancelled on the way, for example by a hide, leaves the box as the hide sets it.
		if (cancelled) {
			return;
		}
		searchBox.container.setVisibility(View.VISIBLE);
		searchBox.container.setAlpha(1f);
		searchBox.searchInput.requestFocus();
		IoUtils.toggleKeyboard(searchBox.searchInput.getContext(), searchBox.searchInput);
	}
}
