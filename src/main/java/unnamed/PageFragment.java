package unnamed;

import android.content.Intent;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

/**
 * Wraps a BaseFragment3 screen and forwards lifecycle, search binding, back presses and activity
 * results to it.
 */
public final class PageFragment extends BaseFragment2 {
  @NonNull private final String title;
  @NonNull public final ScreenController controller;
  @NonNull public final BaseFragment3 screen;
  private SearchFragment searchFragment;

  public PageFragment(@NonNull BaseFragment3 screen, @NonNull ScreenController controller,
      @NonNull String title) {
    this.screen = screen;
    this.controller = controller;
    this.title = title;
  }

  /**
   * The SearchFragment made here is the one later returned by getFragment and handed to the screen
   * in refreshData.
   */
  @Override protected ComponentInjector getInjector() {
    searchFragment = new SearchFragment();
    return searchFragment;
  }

  @CallSuper @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    screen.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * Only the fragment created in getInjector binds search; any other fragment is ignored.
   */
  @Override protected void setFragment(Fragment fragment) {
    if (searchFragment == fragment) {
      screen.bindSearch(searchFragment);
    }
  }

  @Override public void setListener(ScreenContext context, MenuActions.Listener listener) {
    super.setListener(context, listener);
    screen.setListener(context, listener);
  }

  @Override public void detach() {
    screen.onDetach();
  }

  @Override public Fragment getFragment() {
    return searchFragment;
  }

  @Override public boolean isEnabled() {
    return false;
  }

  @Nullable @Override protected String getTitle() {
    return title;
  }

  /**
   * The active flag is not read; every call hides the screen.
   */
  @Override public void setActive(boolean active) {
    screen.onHide();
  }

  @CallSuper @Override protected void refreshData() {
    screen.setPresenter(searchFragment);
    screen.createAdapter();
  }

  @Nullable @Override public PageHeader getToolbar() {
    return controller.createFragment();
  }

  @CallSuper @Override protected void refresh() {
    screen.onShow();
  }

  /**
   * screen.start runs before controller.onResume, and onStop reverses this with stop before
   * onPause.
   */
  @CallSuper @Override protected void onStart() {
    super.onStart();
    screen.start();
    controller.onResume();
  }

  @CallSuper @Override protected void onStop() {
    super.onStop();
    screen.stop();
    controller.onPause();
  }

  @Override public boolean handleBackPressed() {
    return screen.handleBack();
  }
}
