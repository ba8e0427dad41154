/*
 * Shows a transition page while the profile switches, built on a CoverFragment that getInjector
 * creates. When the host passes that same fragment back through setFragment, the cover is filled
 * with the name, two Glide-loaded pictures and loading messages. The profile listener is added in
 * refreshData and removed in onStop. Most page and transition callbacks do nothing, back presses
 * are not consumed and isEnabled reports false.
 */
package unnamed;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.util.List;

public class ProfileSwitchFragment extends BaseFragment2 implements PageCallbacks {

	private static final String TAG = ProfileSwitchFragment.class.getSimpleName();

	@Nullable
	private String displayName;
	@Nullable
	private String imageUrl;
	@Nullable
	private String userName;
	@Nullable
	private String userTitle;

	/**
	 * Read once from the shared AnalyticsContext when the fragment is constructed.
	 */
	@NonNull
	private final ProfileManager profileRepository = AnalyticsContext.getInstance().profileManager;
	/**
	 * The same object as this, so onStop removes exactly the listener that refreshData added.
	 */
	@NonNull
	private final PageCallbacks listener = this;


	public ProfileSwitchFragment(@Nullable String displayName, @Nullable String imageUrl, @Nullable String userName, @Nullable String userTitle) {
		this.displayName = displayName;
		this.imageUrl = imageUrl;
		this.userName = userName;
		this.userTitle = userTitle;
	}

	@Override
	public final String getTitle() {
		return "/settings/profile_switch_transition";
	}

	/*
	 * Lifecycle
	 */
	@Override
	public final void refreshData() {
		profileRepository.addListener(this);
	}

	@Override
	public final void onStop() {
		profileRepository.removeListener(listener);
		super.onStop();
	}

	/*
	 * PageCallbacks
	 */

	public final void onShowStart() {
		// Nothing
	}

	public final void onShowEnd() {
		// Nothing
	}

	public final void onHideStart() {
		// Nothing
	}

	public final void onHideEnd() {
		// Nothing
	}

	public final void onResumeTransition() {
		// Nothing
	}

	public final void onPauseTransition() {
		// Nothing
	}


	private CoverFragment transitionView;

	/**
	 * Each call creates a new cover and replaces transitionView. setFragment fills only the latest
	 * cover, and getFragment returns null before the first call.
	 */
	@Override
	public final ComponentInjector getInjector() {
		transitionView = new CoverFragment();
		return transitionView;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Nothing
	}

	@Override
	public final void setFragment(Fragment fragment) {
		// We got the view
		if (this.transitionView == fragment) {
			// The stored imageUrl becomes the cover's secondary text, and both image loads below
			// are built from it.
			CoverFragment cover = this.transitionView;
			cover.primaryText = this.displayName;
			cover.secondaryText = this.imageUrl;
			cover.tertiaryText = this.userName;
			// Builds the URL with the same dimension resource for width and height, and applies
			// the cover's transformation to the image. The artwork and badge differ only in their
			// placeholder.
			Glide.with(cover.artwork.getContext()).load(ImageUrlBuilder.getInstance().build(cover.secondaryText, 2, 2131427937, 2131427937))
					.transform(new BitmapTransformation[]{cover.imageTransformation}).placeholder(2130838143).error(2130838151).into(cover.artwork);
			Glide.with(cover.badgeView.getContext()).load(ImageUrlBuilder.getInstance().build(cover.secondaryText, 2, 2131427937, 2131427937))
					.transform(new BitmapTransformation[]{cover.imageTransformation}).placeholder(cover.placeholderDrawable).error(2130838151).into(cover.badgeView);
			cover.titleView.setText(Strings.get("loading.justasec"));
			cover.subtitleView.setText(Strings.get("profile.switch.inprogress"));
			// userName may be null, and it goes straight into the greeting format.
			CharSequence greeting = Strings.format("hello.withname", new String[]{cover.tertiaryText});
			cover.ctaView.setText(greeting);
			// Clears any detail text the cover held.
			cover.detailView.setText("");
		}
	}

	@Override
	public final void setActive(boolean isDown) {
		// Nothing
	}

	@Override
	public final void refresh() {
		// Nothing
	}

	@Override
	public final boolean handleBackPressed() {
		return false;
	}

	@Override
	public final void setListeners(List<MenuActions.MenuAction> actions) {
		// Nothing
	}

	@Override
	public final boolean isEnabled() {
		return false;
	}

	@Override
	@Nullable
	public final PageHeader getToolbar() {
		return new TitleSubtitleItem(Strings.get("action.profile.switch"), null);
	}

	@Override
	public final void onRefresh() {
		// Nothing
	}

	@Override
	public final Fragment getFragment() {
		return transitionView;
	}
}
