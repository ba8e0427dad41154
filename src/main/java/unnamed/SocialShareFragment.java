/*
 * Builds the settings page for sharing activity to linked social networks, and runs their link and
 * unlink flows. canNotifyStartedAndVisible walks the networks in the last UserEvent: a logged-in
 * network gets share switches and an unlink row, any other network gets a link row. Link and
 * unlink clicks show progressOverlay and start the network's login helper or the Google sign-in
 * controller. The results arrive through the many session, profile, sign-in and user callbacks,
 * most of which hide the overlay and rebuild the list with resetAndRefresh. refreshData creates
 * the overlay and the Google client and registers listeners, and refresh unregisters them.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class SocialShareFragment extends BaseSettingsFragment implements SessionListener, RefreshListener, GoogleSignInPresenter.SignInListener, ProfileCallback, SocialCallback {

	private static final String TAG = SocialShareFragment.class.getSimpleName();

	/**
	 * Helper for twitter login/logout
	 */
	TwitterLoginHelper twitterHelper;

	/**
	 * Created by createHelper for index 0; while it is null, the Facebook link and unlink clicks
	 * do nothing.
	 */
	FacebookLoginHelper facebookHelper;

	/**
	 * Replaced on each refreshData; the click handlers call show on it without a null check.
	 */
	ProgressOverlay progressOverlay;

	@Override
	public final void onSettingsChanged(UserEvent event) {
		// Any settings event rebuilds the rows from the new last event.
		resetAndRefresh();
	}

	@Override
	public final void onAccountLinked() {
		// nothing
	}

	@Override
	public final void onAccountUnlinked() {
		// nothing
	}

	public final void onSocialStateChanged(@Nullable ProfileUpdate social) {
		Log2.trace();
		handleSocialState(social);
	}

	/**
	 * A toast shows the profile name only when the name is non-empty and the fragment is attached.
	 * The list is rebuilt even for a null update.
	 */
	private void handleSocialState(@Nullable ProfileUpdate profileUpdate) {
		hideProgress();
		if (profileUpdate != null) {
			String userName = profileUpdate.name;
			if (this.activity!= null && !TextUtils.isEmpty(userName)) {
				ButtonLabels.showToast(userName, true);
			}
		}
		resetAndRefresh();
	}

	@Override
	public final void onSyncStarted() {
		// nothing
	}

	@Override
	public final void onSyncFinished() {
		// nothing
	}

	@Override
	final void canNotifyStartedAndVisible() {
		addItem(new TextPreference(Strings.get("title.social.shareon"), false, null));

		clearLastUnread();

		// Without a last event, only the title row is built.
		UserEvent event = AnalyticsContext.getInstance().userEventManager.lastEvent;

		if (event != null) {
			for (final SocialAccount item : event.networks) {
				addItem(new HeaderPreference(item.network.label));

				boolean linked = false;
				// A network other than these three keeps its header but gets no rows, because
				// default skips the rest of the loop.
				switch (item.network) {
					case FACEBOOK:
						if (AnalyticsContext.getInstance().facebookManager.facebookSession.isLoggedIn()) {
							linked = true;
						}
						break;

					case GOOGLE:
						if (AnalyticsContext.getInstance().googleAccountManager.googleSession.isLoggedIn()) {
							linked = true;
						}
						break;

					case TWITTER:
						if (AnalyticsContext.getInstance().twitterManager.twitterSession.isLoggedIn()) {
							linked = true;
						}
						break;

					default:
						continue;
				}

				// Facebook gets favourites, listened tracks, loved tracks and unlink; Google gets
				// only unlink; Twitter gets favourites, loved tracks and unlink.
				if (linked) {
					switch (item.network) {
						case FACEBOOK:
							addMyFavouritesItem(item);

							// Writes the choice into the SocialAccount and returns it as the
							// switch's new checked state.
							SocialShareFragment.this.addItem(new SwitchPreference(Strings.get("title.social.share.mylistentracks"), item.isShareListenedTracks(), new SwitchPreference.SwitchListener() {
								@Override
								public final boolean onCheckedChanged(boolean checked) {
									item.setShareListenedTracks(checked);
									return checked;
								}
							}));

							addMyLovedTracksItem(item);

							addUnlinkItem(item);

							break;

						case GOOGLE:
							addUnlinkItem(item);

							break;

						case TWITTER:
							addMyFavouritesItem(item);

							addMyLovedTracksItem(item);

							addUnlinkItem(item);

							break;

						default:
							break;
					}
				}
				else {
					// The empty default label cannot reach the row, since unknown networks were
					// already skipped above.
					CharSequence label = "";
					switch (item.network) {
						case FACEBOOK:
							label = Strings.format("action.social.link", new String[]{"Facebook"});
							break;
						case GOOGLE:
							label = Strings.format("action.social.link", new String[]{"Google"});
							break;
						case TWITTER:
							label = Strings.format("action.social.link", new String[]{"Twitter"});
							break;
						default:
							break;
					}
					addItem(new TextPreference(label, new ClickAction() {
						@Override
						public final void onClick(Context context) {
							// When the helper or client is null, the click does nothing and the
							// overlay stays hidden.
							switch (item.network) {
								case FACEBOOK:
									if (SocialShareFragment.this.facebookHelper != null) {
										progressOverlay.show();

										facebookHelper.performLogin();
									}
									break;

								case GOOGLE:
									if (SocialShareFragment.this.googleClient != null) {
										progressOverlay.show();

										googleClient.getSignInController().signIn();
									}
									break;

								case TWITTER:
									if (SocialShareFragment.this.twitterHelper != null) {
										progressOverlay.show();

										twitterHelper.authorize();
									}
									break;

								default:
									break;
							}
						}
					}));
				}
			}
		}
	}

	private void addMyFavouritesItem(final SocialAccount item) {
		addItem(new SwitchPreference(Strings.get("title.social.share.myfavourites"), item.isShareFavourites(), new SwitchPreference.SwitchListener() {
			@Override
			public final boolean onCheckedChanged(boolean checked) {
				item.setShareFavourites(checked);
				return checked;
			}
		}));
	}

	private void addMyLovedTracksItem(final SocialAccount item) {
		addItem(new SwitchPreference(Strings.get("title.social.share.mylovedtracks"), item.isShareLovedTracks(), new SwitchPreference.SwitchListener() {
			@Override
			public final boolean onCheckedChanged(boolean checked) {
				item.setShareLovedTracks(checked);
				return checked;
			}
		}));
	}

	private void addUnlinkItem(final SocialAccount item) {
		CharSequence label = "";
		switch (item.network) {
			case FACEBOOK:
				label = Strings.format("action.social.unlink", new String[]{"Facebook"});
				break;
			case GOOGLE:
				label = Strings.format("action.social.unlink", new String[]{"Google"});
				break;
			case TWITTER:
				label = Strings.format("action.social.unlink", new String[]{"Twitter"});
				break;
			default:
				break;
		}
		addItem(new TextPreference(label,
				new ClickAction() {
					@Override
					public final void onClick(Context context) {
						switch (item.network) {
							case FACEBOOK:
								// Each unlink needs confirmation, and only the positive button
								// acts.
								ButtonLabels.showConfirmDialog(Strings.format("message.social.unlink.confirmation", new String[]{"Facebook"}), ButtonLabels.confirmLabel, ButtonLabels.cancelLabel, null, new DialogInterface.OnClickListener() {
									@Override
									public final void onClick(DialogInterface dialogInterface, int which) {
										switch (which) {
											case DialogInterface.BUTTON_POSITIVE:
												if (SocialShareFragment.this.facebookHelper != null) {
													progressOverlay.show();

													FacebookLoginHelper.pauseSession();
												}
												break;

											default:
												break;
										}
									}
								});
								break;

							case GOOGLE:
								ButtonLabels.showConfirmDialog(Strings.format("message.social.unlink.confirmation", new String[]{"Google"}), ButtonLabels.confirmLabel, ButtonLabels.cancelLabel, null, new DialogInterface.OnClickListener() {
									@Override
									public final void onClick(DialogInterface dialogInterface, int which) {
										switch (which) {
											case DialogInterface.BUTTON_POSITIVE:
												if (SocialShareFragment.this.googleClient != null) {
													progressOverlay.show();

													// Clearing the flag makes the coming onSignedOut
													// treat this as a user unlink and call
													// unlinkAccount.
													profileSignOutPending = false;
													googleClient.getSignInController().signOut();
												}
												break;

											default:
												break;
										}
									}
								});
								break;

							case TWITTER:
								ButtonLabels.showConfirmDialog(Strings.format("message.social.unlink.confirmation", new String[]{"Twitter"}), ButtonLabels.confirmLabel, ButtonLabels.cancelLabel, null, new DialogInterface.OnClickListener() {
									@Override
									public final void onClick(DialogInterface dialogInterface, int which) {
										switch (which) {
											case DialogInterface.BUTTON_POSITIVE:
												if (SocialShareFragment.this.twitterHelper != null) {
													progressOverlay.show();

													twitterHelper.client.logout();
												}
												break;

											default:
												break;
										}
									}
								});
								break;

							default:
								break;
						}
					}
				}));
	}

	@Override
	protected final void refreshData() {
		super.refreshData();

		// A new overlay is bound to the current activity on each call.
		progressOverlay =  new ProgressOverlay(this.activity);

		AnalyticsContext.getInstance().googleAccountManager.addListener(this);

		// The Google component is built for the activity with this fragment as lifecycle builder;
		// the cast needs the activity to be a FragmentActivity.
		FragmentCacheComponent.Builder fragmentActivityComponentBuilder = new FragmentCacheComponent.Builder((FragmentActivity) this.activity);
		fragmentActivityComponentBuilder.lifecycleBuilder = this;
		googleClient = fragmentActivityComponentBuilder.build();

		AnalyticsContext.getInstance().userEventManager.addListener(this);

		// Registration is skipped when createHelper has not yet made the helper.
		if (facebookHelper != null) {
			FacebookLoginHelper.register(this);
		}

		if (twitterHelper != null) {
			twitterHelper.client.registerSetupListener(this);
		}
	}

	@Override
	protected final void refresh() {
		AnalyticsContext.getInstance().googleAccountManager.removeListener(this);

		if (facebookHelper != null) {
			FacebookLoginHelper.unregister(this);
		}

		if (twitterHelper != null) {
			twitterHelper.client.unregisterSetupListener(this);
		}

		AnalyticsContext.getInstance().userEventManager.removeListener(this);

		super.refresh();
	}

	/*
	 * Login helpers: 0 is Facebook, 1 is Twitter
	 */
	@Override
	protected final LifecycleHelper createHelper(HelperContext helperContext, int index) {
		// Keeps each helper in its field so the click handlers and listener registration can reach
		// it.
		switch (index) {
			case 0:
				facebookHelper = new FacebookLoginHelper(helperContext);
				return facebookHelper;
			case 1:
				twitterHelper = new TwitterLoginHelper(helperContext, AnalyticsContext.getInstance().twitterManager);
				return twitterHelper;
			default:
				return super.createHelper(helperContext, index);
		}
	}

	@Override
	public final void onSessionStarted() {
		Log2.trace();
		hideProgress();
		resetAndRefresh();
	}

	@Override
	public final void onSessionResumed() {
		Log2.trace();
		hideProgress();
		resetAndRefresh();
	}

	@Override
	public final void onSessionPaused() {
		Log2.trace();
		hideProgress();
		resetAndRefresh();
	}

	@Override
	public final void onSessionStopped() {
		Log2.trace();
		hideProgress();
		resetAndRefresh();
	}

	private void hideProgress() {
		// Posted to the UI thread so any caller can use it; nothing happens while detached.
		if (this.activity!= null) {
			this.activity.runOnUiThread(new Runnable() {
				@Override
				public final void run() {
					progressOverlay.hide();
				}
			});
		}
	}

	@Override
	final CharSequence getLogName() {
		return Strings.get("settings.v2.share");
	}

	@Override
	final CharSequence isFragmentVisible() {
		return "/sharing";
	}

	/*
	 * Google
	 */
	Component googleClient;

	/**
	 * Set while the sign-out that follows a profile update is pending, so that sign-out keeps the
	 * link in the account manager.
	 */
	private boolean profileSignOutPending;

	public final void onUserUpdated() {
		Log2.trace();
		hideProgress();
		resetAndRefresh();
	}

	public final void onUserRefreshed() {
		Log2.trace();
		hideProgress();
		resetAndRefresh();
	}

	@Override
	public final void onSkip() {
		Log2.trace();
		hideProgress();
		resetAndRefresh();
	}

	@Override
	public final void onFinish() {
		Log2.trace();
		hideProgress();
		resetAndRefresh();
	}

	/**
	 * A failed sign-in changes nothing, so the list is not rebuilt.
	 */
	@Override
	public final void onSignInFailed() {
		Log2.trace();
		hideProgress();
	}

	@Override
	public final void onSignedIn(GoogleSignInAccount googleSignInAccount) {
		Log2.trace();

		// Passes the account to the account manager for linking; the overlay is not hidden here.
		AnalyticsContext.getInstance().googleAccountManager.linkAccount(googleSignInAccount.h, googleSignInAccount.c);
	}

	@Override
	public final void onSignedOut() {
		Log2.trace();

		// This sign-out came from onProfileUpdate, so the flag is consumed and the link is kept.
		if (profileSignOutPending) {
			profileSignOutPending = false;
			return;
		}

		AnalyticsContext.getInstance().googleAccountManager.unlinkAccount();
	}

	@Override
	public final void onProfileUpdate(@Nullable ProfileUpdate social) {
		hideProgress();
		handleSocialState(social);

		// Signs the Google session out with the flag set, so onSignedOut keeps the account link.
		if (googleClient != null) {
			profileSignOutPending = true;
			googleClient.getSignInController().signOut();
		}
	}

	@Override
	public final void onProfileError(SocialEvent event) {
		Log2.trace();
		hideProgress();
		resetAndRefresh();
	}

	@Override
	public final void onSocialStateRestored(@Nullable ProfileUpdate social) {
		Log2.trace();
		hideProgress();
		handleSocialState(social);
	}

	public final void onSocialEventReceived(SocialEvent event) {
		Log2.trace();
		hideProgress();
		resetAndRefresh();
	}

}
