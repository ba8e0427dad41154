/*
 * Shows the account's profiles and lets the user switch, delete or add one, or open an offer. It
 * keeps page-owned copies of the ProfileManager's profiles and the OfferManager's offers, and
 * feeds both to a ProfileListAdapter with a layout mode from getLogName, reloading them on resume,
 * on manager callbacks and on refresh. Switch and delete go through confirmation dialogs that lock
 * orientation until a button, a cancel or a deletion result releases it. After a create or delete,
 * pendingRefresh makes the next load post a player-resume deep link, and two subscriptions opened
 * in onStart and closed in onStop re-render the list and trigger reloads.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.deezer.core.data.model.offer.AvailableOffer;

import deezer.android.app.DZMidlet;

import java.util.ArrayList;
import java.util.List;

public final class ProfileListPage extends BaseFragment2 implements ProfileClickListener, OfferPresenter, SwipeRefreshLayout.OnRefreshListener, PageCallbacks, HeaderLayout {
    ProfileListAdapter adapter;
    List<Profile> profiles;
    @NonNull
    private final ProfileManager profileManager = AnalyticsContext.getInstance().profileManager;
    /**
     * Set by onProfileCreated and onProfileDeleted and consumed by the next onProfilesLoaded, so
     * the resume link is posted once per change.
     */
    private boolean pendingRefresh;
    private ProgressDialogFragment.ProgressState progressDialog;
    private Subscription refreshSubscription;
    @Nullable
    private Subscription subscription;
    /**
     * Ignores the emitted Boolean and re-renders the current lists with a freshly computed layout
     * mode; it dereferences adapter, so refreshData must have run first.
     */
    @NonNull
    private final Callback2<Boolean> autoRefreshListener = new Callback2<Boolean>() {
        @Override
        public final void onResult(final Boolean bidoo) {
            adapter.layoutMode = getLogName();
            adapter.setProfiles(profiles, availableOffers);
            adapter.notifyDataSetChanged();
        }
    };
    @NonNull
    private final OfferManager offerManager = AnalyticsContext.getInstance().getOfferManager();
    List<AvailableOffer> availableOffers;
    private ProfileListView listView;
    @NonNull
    private final PageCallbacks callbacks = this;

    /**
     * Sets orientation back to unspecified (-1), releasing ActivityUtils.lockOrientation, and does
     * nothing once the page has no activity.
     */
    private void unlockOrientation() {
        Activity activity = this.activity;
        if (activity != null) {
            activity.setRequestedOrientation(-1);
        }
    }

    public void onCreationError() {
        ButtonLabels.showToast(Strings.get("profile.creation.error"), false);
    }

    /**
     * The progress dialog is dismissed and the lock released only if the Delete path of
     * onProfileDelete created one; then a pending refresh is marked and profiles reload.
     */
    public void onProfileDeleted() {
        Log2.flush();
        if (this.progressDialog != null) {
            this.progressDialog.requestDismiss();
            unlockOrientation();
        }
        pendingRefresh = true;
        this.profileManager.refreshProfiles();
    }

    public void onDeleteError() {
        Log2.flush();
        if (this.progressDialog != null) {
            this.progressDialog.requestDismiss();
            unlockOrientation();
        }
        ButtonLabels.showToast(Strings.get("profile.deletion.error"), false);
    }

    public void onAccessError() {
        ButtonLabels.showToast(Strings.get("profile.list.access.error"), false);
    }

    @Override
    public void onRetry() {
        this.profileManager.refreshProfiles();
    }

    @Override
    public void refresh() {
        // Detaches the page from the manager; the same object was registered in refreshData.
        this.profileManager.removeListener(this.callbacks);
    }

    @Override
    @Nullable
    public PageHeader getToolbar() {
        return new TitleSubtitleItem(Strings.get("action.profile.switch"), null);
    }

    @Override
    public String getTitle() {
        return "/settings/profiles_management";
    }

    @Override
    public ComponentInjector getInjector() {
        this.listView = new ProfileListView();
        return this.listView;
    }

    @Override
    public Fragment getFragment() {
        return this.listView;
    }

    @Override
    public void refreshData() {
        // The adapter is built with whatever profiles held before this call, and setProfiles at
        // the end hands it the new lists. Both are new ArrayLists, so later clear and addAll calls
        // change only the page's copies.
        int mode = getLogName();
        this.adapter = new ProfileListAdapter(this.profiles, this, this, mode);
        this.profileManager.addListener(this);
        this.profiles = new ArrayList<>();
        this.profiles.addAll(this.profileManager.getProfiles());
        this.availableOffers = new ArrayList<>(this.offerManager.offers);
        this.adapter.setProfiles(this.profiles, this.availableOffers);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a change in count triggers a reload: going from 3 to 4 profiles refreshes, while
        // the same count with different profiles keeps the old list.
        if (this.profileManager.getProfiles().size() != this.profiles.size()) {
            this.profiles.clear();
            this.profiles.addAll(this.profileManager.getProfiles());
            this.adapter.layoutMode = getLogName();
            this.adapter.setProfiles(this.profiles, this.availableOffers);
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void canNotifyStartedAndVisible() {
        // Selection starts off; the edit action in setListener turns it on.
        this.adapter.setSelectionEnabled(false);
    }

    /**
     * Computes the adapter's layout mode. With profiles enabled and no profile offer it is 1 if
     * offers exist, else 3. With profiles enabled and a profile offer it is 0 when creation is
     * allowed, the manager holds at most maxProfiles profiles and the app is online, else 2; with
     * maxProfiles 5, 5 profiles give 0 and 6 give 2. With profiles disabled it is 0. It reads the
     * manager's list, not the page's copy.
     */
    final int getLogName() {
        int mode = 0;
        boolean online = getAppComponent().isOnline();
        if (this.profileManager.isProfilesEnabled() && !this.profileManager.hasProfileOffer()) {
            return (!CollectionUtils.isEmpty(this.offerManager.offers)) ? 1 : 3;
        } else if (this.profileManager.isProfilesEnabled() && this.profileManager.hasProfileOffer()) {
            if (this.profileManager.settings.creationAllowed
                    && this.profileManager.profiles.size() < (AppConfig.getInstance().maxProfiles + 1)
                    && online)
                mode = 0;
            else mode = 2;
        }
        return mode;
    }

    public void onAddProfile() {
        PlainDeepLink.PlainDeepLinkBuilder b = new PlainDeepLink.PlainDeepLinkBuilder();
        UrlHandler.Factory.createHandler(this.activity).setDeepLink(b.build()).execute();
    }

    @Override
    public void onProfileSelected(@NonNull final Profile profile) {
        // Picking the current user's profile does nothing, and an offline pick only shows a toast;
        // otherwise orientation stays locked until No or cancel.
        if (profile.id.equals(AppConfig.getCurrentUserId())) {
            return;
        }
        if (this.getAppComponent().isOffline()) {
            ButtonLabels.showToast(Strings.get("error.connexion.impossible"), false);
            return;
        }
        ActivityUtils.lockOrientation(this.activity);
        Profile current = null;
        // retrieve the current profile
        for (int i = 0; i < this.profiles.size(); i++) {
            if (this.profiles.get(i).id.equals(AppConfig.getCurrentUserId())) {
                current = this.profiles.get(i);
            }
        }
        // The last profile in the list matching the current user, or null if none matches.
        final Profile selected = current;
        ButtonLabels.showConfirmDialog(Strings.get("action.profile.switch"), Strings.get("question.profile.switch"),
                Strings.get("action.no"), Strings.get("action.yes"), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        unlockOrientation();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getAppComponent().isOffline()) {
                            // if phone offline abort the switch
                            ButtonLabels.showToast(Strings.get("error.connexion.impossible"), false);
                            return;
                        }
                        // The deep link gets both the current profile found above, possibly null,
                        // and the chosen one.
                        ProfileSwitchDeepLink.Builder b = new ProfileSwitchDeepLink.Builder(selected, profile);
                        UrlHandler.Factory.createHandler(activity).setDeepLink(b.build()).execute();
                    }
                }, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        unlockOrientation();
                    }
                });
    }

    public void showOffer(final AvailableOffer offer) {
        Activity activity = this.activity;
        if (activity != null) {
            new OfferActionHandler(activity).showOfferDialog(offer, ListingSource.PROFILE_MANAGEMENT);
        }
    }

    @Override
    public void setListener(@NonNull ToolbarHost home, @NonNull MenuActions.MenuAction action) {
        super.setListener(home, action);
        // instanceof also rules out a null view; for action id 51 the edit header is shown, the
        // list enters edit mode and the adapter allows selection.
        if (action.actionId == 51 && this.listView instanceof ProfileListView) {
            ProfileListView view = this.listView;
            view.editHeader.setVisibility(0);
            view.listController.startEditMode();
            this.adapter.setSelectionEnabled(true);
        }
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void setFragment(Fragment fragment) {
        if (listView == fragment)
            this.listView.setConfig(new PlaylistHeroConfig(adapter, this, this));
    }

    @Override
    public boolean handleBackPressed() {
        return false;
    }

    @Override
    public void setActive(boolean active) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onStart() {
        super.onStart();
        // The app subscription is opened only if none is active, avoiding a second registration;
        // the event subscription is replaced on every start, delivers on the main thread, and each
        // event reloads profiles.
        if (!Subscriptions.isActive(this.subscription)) {
            this.subscription = getAppComponent().subscribe(this.autoRefreshListener);
        }
        this.refreshSubscription = this.getStore().events.observeOn(Schedulers.mainThread()).subscribe(new Callback2<TrackEvent>() {
            @Override
            public void onResult(TrackEvent value) {
                ProfileListPage.this.onRefresh();
            }
        });
    }

    @Override
    public void onPause2() {
        super.onPause2();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Nulling both fields lets the next onStart open fresh subscriptions.
        Subscriptions.unsubscribe(this.subscription);
        this.subscription = null;
        Subscriptions.unsubscribe(this.refreshSubscription);
        this.refreshSubscription = null;

    }

    @Override
    public void onRefresh() {
        this.profileManager.refreshProfiles();
    }

    public void onProfileCreated() {
        this.pendingRefresh = true;
        this.profileManager.refreshProfiles();
    }

    @Override
    public void onProfileDelete(@NonNull final Profile profile) {
        // After Delete the orientation stays locked until onProfileDeleted or onDeleteError
        // dismisses the progress dialog; Cancel or back releases it at once.
        ActivityUtils.lockOrientation(this.activity);
        // ask for confirmation before deleting the profile
        ButtonLabels.showConfirmDialog(Strings.get("message.confirmation.profile.deletion"),
                Strings.get("message.warning.actioncannotbeundone"), Strings.get("action.cancel"),
                Strings.get("action.delete"), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        unlockOrientation();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        progressDialog = ButtonLabels.showProgress(Strings.get("profile.deletion.inprogress"));
                        profileManager.deleteProfile(profile.id);
                    }
                }, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        unlockOrientation();
                    }
                });
    }

    public void onProfilesLoaded() {
        // Refills the same list object rather than replacing it, then recomputes the layout mode,
        // redraws and stops the swipe spinner.
        this.profiles.clear();
        this.profiles.addAll(this.profileManager.getProfiles());
        this.adapter.layoutMode = getLogName();
        this.adapter.setProfiles(this.profiles, this.availableOffers);
        this.adapter.notifyDataSetChanged();
        // The menu follows the load (its Edit entry, see setListeners).
        updateActionBar();
        if (this.listView instanceof ProfileListView) {
            ProfileListView view = this.listView;
            if (view.swipeRefresh != null) {
                view.swipeRefresh.setRefreshing(false);
            }
        }
        if (pendingRefresh) {
            // Clearing the flag first means later loads do not post again; the deep link runs
            // later and uses a static application context instead of the activity.
            pendingRefresh = false;
            AnalyticsContext.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    UrlHandler.Factory.createHandler(DZMidlet.context).setDeepLink(new PlayerResumeDeepLink()).execute();
                }
            });
        }
    }

    @Override
    public void setListeners(List<MenuActions.MenuAction> list) {
        // The edit action is offered only while profiles are enabled.
        if (this.profileManager.isProfilesEnabled())
            list.add(MenuActions.getEditAction());
    }
}
