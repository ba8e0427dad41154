/*
 * Adapts a BaseRefreshScreen and its ScreenController to the page host. Host callbacks for
 * lifecycle, menu actions, back presses and activity results are forwarded to the screen, while
 * header creation, resume and pause go to the controller. getInjector creates the SearchFragment
 * that getFragment returns, that setFragment checks against, and that refreshData hands to the
 * screen as its presenter. getInjector therefore has to be called before those methods can see a
 * non-null fragment.
 */
package unnamed;

import android.content.Intent;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

/**
 * Wraps a BaseRefreshScreen screen and forwards lifecycle, search binding, back presses and activity
 * results to it.
 */
public final class PageFragment extends BaseFragment2 {
  @NonNull private final String title;
  @NonNull public final ScreenController controller;
  @NonNull public final BaseRefreshScreen screen;
  private SearchFragment searchFragment;

  public PageFragment(@NonNull BaseRefreshScreen screen, @NonNull ScreenController controller,
      @NonNull String title) {
    this.screen = screen;
    this.controller = controller;
    this.title = title;
  }

  @Override public ComponentInjector getInjector() {
    // Each call creates a new SearchFragment and replaces the previous one, so setFragment's
    // identity check only matches the latest instance.
    searchFragment = new SearchFragment();
    return searchFragment;
  }

  @CallSuper @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    screen.onActivityResult(requestCode, resultCode, data);
  }

  @Override public void setFragment(Fragment fragment) {
    // Only the fragment created by getInjector is configured into the screen; any other fragment
    // passed in is ignored.
    if (searchFragment == fragment) {
      screen.configure(searchFragment);
    }
  }

  @Override public void setListener(ToolbarHost context, MenuActions.MenuAction listener) {
    // The base handling runs before the screen receives the context and menu action.
    super.setListener(context, listener);
    screen.onMenuAction(context, listener);
  }

  @Override public void onDestroy2() {
    screen.onDestroy2();
  }

  @Override public Fragment getFragment() {
    return searchFragment;
  }

  @Override public boolean isEnabled() {
    return false;
  }

  @Nullable @Override public String getTitle() {
    return title;
  }

  @Override public void setActive(boolean active) {
    screen.onHide();
  }

  @CallSuper @Override public void refreshData() {
    // The presenter is set before onCreate, so the screen already has the search fragment during
    // creation.
    screen.setPresenter(searchFragment);
    screen.onCreate();
  }

  @Nullable @Override public PageHeader getToolbar() {
    // Each call asks the controller for a new header.
    return controller.createFragment();
  }

  @CallSuper @Override public void refresh() {
    screen.onShow();
  }

  /**
   * screen.onStart runs before controller.onResume, and onStop reverses this with the screen's onStop
   * before onPause.
   */
  @CallSuper @Override public void onStart() {
    super.onStart();
    screen.onStart();
    controller.onResume();
  }

  @CallSuper @Override public void onStop() {
    super.onStop();
    screen.onStop();
    controller.onPause();
  }

  @Override public boolean handleBackPressed() {
    // The screen's return value decides whether the back press counts as handled.
    return screen.handleBack();
  }
}
