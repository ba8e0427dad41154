package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.deezer.android.ui.activity.SettingsListActivity;

import deezer.android.app.DZMidlet;

/**
 * The account's settings page (settings page 2): the email and the password, which the user
 * changes in their dialogs (the page shows a changed email at once), the phone number, changed in
 * its own screens, the linked devices, and signing out. A phone account (one without an email)
 * secures itself with an email and password instead (settings page 15), and confirms its sign-out.
 */
public final class AccountSettingsFragment extends BaseSettingsFragment {
    private Subscription emailChanges;

    @Override
    final CharSequence getScreenTitle() {
        return Strings.get("settings.v2.myaccount");
    }

    @Override
    final CharSequence getPagePath() {
        return "/account";
    }

    /** The account's email as the user's data has it; the one the user signed in with before that comes. */
    static String currentEmail() {
        UserData data = AppComponents.getPreferences(DZMidlet.instance).getDataStore().userData;
        return data != null && data.email != null ? data.email : AppConfig.getCredentials().email;
    }

    /** Whether the page was left for another screen (the phone number's, say) since it showed. */
    private boolean left;

    /** A phone account: one without an email. */
    private static boolean isPhoneAccount() {
        return TextUtils.isEmpty(currentEmail());
    }

    @Override
    final void buildItems() {
        adapter.setState(1);
        addItem(new HeaderPreference(Strings.get("settings.v2.managemyaccount")));
        if (isPhoneAccount()) {
            addItem(new ActionPreference(Strings.get("action.secureaccount"), Strings.get("action.secureaccount.withemail"), new ClickAction() {
                @Override
                public void onClick(Context context) {
                    SettingsDeepLink.Builder builder = new SettingsDeepLink.Builder();
                    builder.page = SettingsListActivity.PAGE_LINK_EMAIL;
                    UrlHandler.Factory.createHandler(context).setDeepLink(builder.build()).execute();
                }
            }));
        } else {
            addItem(new ActionPreference(Strings.get("title.login.email"), currentEmail(), new ClickAction() {
                @Override
                public void onClick(Context context) {
                    new ChangeEmailDialogFragment().show(((FragmentActivity) context).getSupportFragmentManager(), "email");
                }
            }));
            addItem(new ActionPreference(Strings.get("action.password.change"), null, new ClickAction() {
                @Override
                public void onClick(Context context) {
                    ChangePasswordDialogFragment.newInstance().show(((FragmentActivity) context).getSupportFragmentManager(), "password");
                }
            }));
        }
        PhoneNumber phone = AppConfig.getProfile().phoneNumber;
        if (phone != null) {
            addItem(new ActionPreference(Strings.get("settings.user.phonenumber"), phone.countryCode + " " + phone.number, new ClickAction() {
                @Override
                public void onClick(Context context) {
                    UrlHandler.Factory.createHandler(context).setDeepLink(
                            new RelogConfigDeepLink.RelogConfigDeepLinkBuilder(ThemeData.PHONE).build()).execute();
                }
            }));
        }
        // Offline mode: a tap switches it (then only downloaded music plays and links that need
        // the network ask to go back online).
        final OfflineSettings offline = AppComponents.offlineSettings(activity);
        addItem(new ActionPreference(Strings.get("MS-AccountSettings_Offline_Title"), Strings.get(offline.isEnabled()
                ? "MS-AccountSettings_Offline_LegendPartOfflineOn" : "MS-AccountSettings_Offline_LegendPartOfflineOff"), new ClickAction() {
            @Override
            public void onClick(Context context) {
                offline.setEnabled(!offline.isEnabled());
                resetAndRefresh();
            }
        }));
        addItem(new ActionPreference(Strings.get("settings.devices.title"), null, new ClickAction() {
            @Override
            public void onClick(Context context) {
                context.startActivity(new Intent(context, SettingsListActivity.class)
                        .putExtra("page", SettingsListActivity.PAGE_DEVICES));
            }
        }));
        addItem(new ButtonPreference(Strings.get("action.logout"), new ContextCallback() {
            @Override
            public void onClick(Context context) {
                if (isPhoneAccount()) {
                    new ConfirmDialogFragment().show(((FragmentActivity) context).getSupportFragmentManager(), ConfirmDialogFragment.TAG);
                } else {
                    UrlHandler.Factory.createHandler(context).setDeepLink(new LogoutDeepLink(AppComponents.from(context))).execute();
                }
            }
        }));
    }

    /** Back from another screen: the page shows the account as it is now (a new phone number). */
    @Override
    public final void onStart() {
        super.onStart();
        if (left) {
            left = false;
            resetAndRefresh();
        }
    }

    @Override
    public final void onStop() {
        left = true;
        super.onStop();
    }

    /** A changed email shows as soon as the server took it. */
    @Override
    public final void refreshData() {
        super.refreshData();
        emailChanges = Injector.from((BaseActivity) activity).component.getAccountPresenter().emailState
                .observeOn(Schedulers.mainThread()).subscribe(new Callback2<AccountState>() {
                    @Override
                    public void accept(AccountState state) {
                        if (state.status == AccountState.FINISHED && state.success) {
                            resetAndRefresh();
                        }
                    }
                });
    }

    @Override
    public final void refresh() {
        Subscriptions.unsubscribe(emailChanges);
        super.refresh();
    }
}
