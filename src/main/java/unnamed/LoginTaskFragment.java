/*
 * Runs the auth network calls for the login screens and reports every result as a sticky event on
 * the bus, so a screen that registers later, for example after rotation, still gets the latest
 * outcome. The instance is retained across configuration changes and keeps one Subscription per
 * kind of call. Most starting methods return early while their subscription is running, and
 * several success paths update the stored profile through AppConfig before the event is posted.
 * onDestroy unsubscribes everything and removes the seven sticky event types.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The fragment holding business classes (api caller, event bus) for auth-related tasks
 */
public class LoginTaskFragment
        extends Fragment
        implements LoginActions {

	/**
	 * LoginFragment looks this fragment up by this tag, so it has to be added under it.
	 */
	public static final String TAG = LoginTaskFragment.class.getSimpleName();
    private final ApiService service;
    private final ApiComponent component;
    private final EventBus eventBus;

    /**
     * One subscription per operation; methods that share a field exclude each other while one is
     * running.
     */
    @Nullable
    private Subscription loginSubscription;
    @Nullable
    private Subscription activationCodeSubscription;
    @Nullable
    private Subscription phoneSubscription;
    @Nullable
    private Subscription credentialsSubscription;
    @Nullable
    private Subscription googleLinkSubscription;
    @Nullable
    private Subscription facebookLinkSubscription;

    /**
     * The framework re-creates fragments through this public no-arg constructor; it takes the
     * app-wide API service, API component and default EventBus.
     */
    public LoginTaskFragment() {
        this(AnalyticsContext.getApiService(), AnalyticsContext.getApp().apiComponent, EventBus.getDefault());
    }

    /**
     * Lint wants fragments to have only a no-arg constructor; this one is private and is called
     * only from that constructor.
     */
    @SuppressLint("ValidFragment")
    private LoginTaskFragment(ApiService service, ApiComponent component, EventBus eventBus) {
        super();
        this.service = service;
        this.component = component;
        this.eventBus = eventBus;
    }

    /**
     * Avatar list from the last successful reset; once it is set, reset reposts it without another
     * request.
     */
    private CountryList<Avatar> cachedLoginResult;

    /**
     * Has three cases. With a cached result it reposts that result as sticky at once. While a
     * fetch is running it does nothing, since the pending fetch will post. Otherwise it fetches
     * the avatar list from the network only.
     */
    @Override
    public final void reset() {
        if (cachedLoginResult != null) {
            eventBus.postSticky(new LoginResultEvent(cachedLoginResult));
        } else if (!Subscriptions.isRunning(loginSubscription)) {
            RequestBuilder requestBuilder = RequestBuilder.create(new AvatarListRequest(service), component.parsers.avatarListParser());
            requestBuilder.cachePolicy = CachePolicies.networkOnly();
            // The list is wrapped with the current avatar as the selected item. observeOn comes
            // before doOnNext, so the cache is written and the event posted on the main thread.
            loginSubscription = component.requestExecutor.execute(requestBuilder.build()).map(new ParcelableListMapper<>(service.getCurrentAvatar())).observeOn(Schedulers.mainThread()).doOnNext(new Callback2<CountryList<Avatar>>() {
                @Override
                public final void call(CountryList<Avatar> loginResult) {
                    cachedLoginResult = loginResult;
                }
            }).subscribe(new Callback2<CountryList<Avatar>>() {
                @Override
                public final void call(CountryList<Avatar> success) {
                    eventBus.postSticky(new LoginResultEvent(success));
                }
            }, new Callback2<Throwable>() {
                @Override
                public final void call(Throwable error) {
                    eventBus.postSticky(new LoginResultEvent(error));
                }
            });
        }
    }

    /**
     * Turns a plain list into a CountryList with a fixed selected item. For example, items [a, b]
     * with item b give a CountryList of [a, b] with b selected.
     */
    public static final class ParcelableListMapper<T extends Parcelable> implements ErrorConsumer<List<T>, CountryList<T>> {
        private final T item;

        ParcelableListMapper(T item) {
            this.item = item;
        }

        @Override
        public final CountryList<T> apply(List<T> from) {
            CountryList<T> l = new CountryList<T>();
            l.setItems(from);
            l.setSelected(item);
            return l;
        }
    }

    /**
     * Shares phoneSubscription with updatePhoneNumberWithCode, so only one phone update runs at a
     * time.
     */
    @Override
    public final void updatePhoneNumber(final PhoneNumber phoneNumberToUpdate, final PhoneNumber phoneNumberToBeRelinkedTo, String confirmationCode) {
        if (Subscriptions.isRunning(phoneSubscription)) {
            return;
        }

        RequestBuilder requestBuilder = RequestBuilder.create(new UpdatePhoneNumberRequest(service, phoneNumberToUpdate.countryCode, phoneNumberToUpdate.number, phoneNumberToBeRelinkedTo.countryCode, phoneNumberToBeRelinkedTo.number, confirmationCode), component.parsers.wrap(new BooleanParser()));
        requestBuilder.cachePolicy = CachePolicies.networkOnly();
        requestBuilder.requestName = "updateUserPhoneNumber";
        // The stored profile phone becomes phoneNumberToBeRelinkedTo and is saved before
        // PhoneUpdateEvent posts, even when the parsed Boolean is false.
        phoneSubscription = component.requestExecutor.execute(requestBuilder.build()).doOnNext(new Callback2<Boolean>() {
            @Override
            public final void call(Boolean aBoolean) {
                AppConfig.getProfile().phoneNumber = phoneNumberToBeRelinkedTo;
                AppConfig.save();
            }
        }).subscribe(new Callback2<Boolean>() {
            @Override
            public final void call(Boolean aBoolean) {
                eventBus.postSticky(new PhoneUpdateEvent(aBoolean));
            }
        }, new Callback2<Throwable>() {
            @Override
            public final void call(Throwable err) {
                eventBus.postSticky(new PhoneUpdateEvent(err));
            }
        });
    }

    /**
     * On success the new phone number and the returned ARL are stored and saved, the account's
     * session is cleared and the session manager refreshed, and then PhoneNumberEvent carries the
     * ARL.
     */
    @Override
    public final void updatePhoneNumberWithCode(final PhoneNumber phoneNumberToUpdate, String password, String confirmationCode) {
        if (Subscriptions.isRunning(phoneSubscription)) {
            return;
        }

        RequestBuilder requestBuilder = RequestBuilder.create(new UpdatePhoneNumberWithCodeRequest(service, phoneNumberToUpdate.countryCode, phoneNumberToUpdate.number, confirmationCode, password),
                                                              component.parsers.arlParser());
        requestBuilder.cachePolicy = CachePolicies.networkOnly();
        requestBuilder.requestName = "updateUserPhoneNumber";
        phoneSubscription = component.requestExecutor
                .execute(requestBuilder.build())
                .doOnNext(new Callback2<String>() {
                    @Override
                    public final void call(String arl) {
                        AppConfig.getProfile().phoneNumber = phoneNumberToUpdate;
                        AppConfig.getProfile().arl = arl;
                        AppConfig.save();
                        JsonUtils.clearSession(AppConfig.getAccount());
                        AnalyticsContext.getApp().sessionManager.refresh();
                    }
                })
                .subscribe(new Callback2<String>() {
                    @Override
                    public final void call(String arl) {
                        eventBus.postSticky(new PhoneNumberEvent(arl));
                    }
                }, new Callback2<Throwable>() {
                    @Override
                    public final void call(Throwable err) {
                        eventBus.postSticky(new PhoneNumberEvent(err));
                    }
                });
    }


    /**
     * The flag is passed through to GetActivationCodeRequest together with a constant true; the
     * profile is not changed, and only ActivationCodeEvent is posted.
     */
    @Override
    public final void requestActivationCode(final PhoneNumber phoneNumber, final boolean reuseLegacyNumber) {
        if (Subscriptions.isRunning(activationCodeSubscription)) {
            return;
        }

        RequestBuilder requestBuilder = RequestBuilder.create(new GetActivationCodeRequest(service, phoneNumber.countryCode, phoneNumber.number, reuseLegacyNumber, true),
                                                              component.parsers.wrap(new BooleanParser()));
        requestBuilder.cachePolicy = CachePolicies.networkOnly();
        requestBuilder.requestName = "UserGetActivationCodeRequest";
        this.activationCodeSubscription = component.requestExecutor.execute(requestBuilder.build())
                .subscribe(
                        new Callback2<Boolean>() {
                            @Override
                            public final void call(Boolean success) {
                                eventBus.postSticky(new ActivationCodeEvent(success));
                            }
                        }, new Callback2<Throwable>() {
                            @Override
                            public final void call(Throwable err) {
                                eventBus.postSticky(new ActivationCodeEvent(err));
                            }
                        }
                );
    }

    /**
     * Passes this exact event object, so a screen can drop the result it has handled.
     */
    @Override
    public final <T> void removeStickyEvent(Result2<T> event) {
        this.eventBus.removeStickyEvent(event);
    }

    /**
     * The isRegistered check matters because EventBus throws when the same subscriber registers
     * twice.
     */
    @Override
    public final void registerEventBus(Object subscriber) {
        if (!this.eventBus.isRegistered(subscriber)) {
            this.eventBus.register(subscriber);
        }
    }

    /**
     * Has no running check, so each call starts a new request and overwrites
     * googleLinkSubscription. A non-empty returned ARL is stored, and the session is cleared
     * either way before LinkAccountEvent posts.
     */
    @Override
    public final void linkGoogleAccount(String token, GoogleSignInAccount signInAccount) {
        RequestBuilder requestBuilder = RequestBuilder.create(new GoogleLinkAccountRequest(service, token, signInAccount),
                                                              this.component.parsers.loginResponseParser());
        requestBuilder.cachePolicy = CachePolicies.networkOnly();
        this.googleLinkSubscription = this.component.requestExecutor.execute(requestBuilder.build())
                .doOnNext(new Callback2<LoginResponse>() {
                    @Override
                    public final void call(LoginResponse result) {
                        if (!IoUtils.isEmpty(result.mArl)) {
                            AppConfig.getProfile().arl = result.mArl;
                            AppConfig.save();
                        }
                        JsonUtils.clearSession(AppConfig.getAccount());
                    }
                })
                .subscribe(new Callback2<LoginResponse>() {
                    @Override
                    public final void call(LoginResponse result) {
                        eventBus.postSticky(new LinkAccountEvent(result));
                    }
                }, new Callback2<Throwable>() {
                    @Override
                    public final void call(Throwable throwable) {
                        eventBus.postSticky(new LinkAccountEvent(throwable));
                    }
                });
    }

    /**
     * Shares credentialsSubscription with addCredentialsWithPhone, so only one credentials call
     * runs at a time.
     */
    @Override
    public final void addCredentials(final String email, String password) {
        if (Subscriptions.isRunning(credentialsSubscription)) {
            return;
        }

        RequestBuilder requestBuilder = RequestBuilder.create(new AddCredentialsRequest(service, email, password),
                                                              component.parsers.arlParser());
        requestBuilder.cachePolicy = CachePolicies.networkOnly();
        requestBuilder.requestName = "addCredentials";
        // The map stores a non-empty ARL and the email, saves them, refreshes the session, and
        // passes the ARL on unchanged to CredentialsEvent.
        credentialsSubscription = component.requestExecutor
                .execute(requestBuilder.build())

                .map(new ErrorConsumer<String, String>() {
                    @Override
                    public final String apply(String arlToken) {
                        if (!IoUtils.isEmpty(arlToken)) {
                            AppConfig.getProfile().arl = arlToken;
                        }
                        final String emailAddress = email;
                        AppConfig.getProfile().email = emailAddress;
                        AppConfig.save();
                        AnalyticsContext.getApp().sessionManager.refresh();
                        return arlToken;
                    }
                })

                .subscribe(new Callback2<String>() {
                    @Override
                    public final void call(String arlToken) {
                        eventBus.postSticky(new CredentialsEvent(arlToken));
                    }
                }, new Callback2<Throwable>() {
                    @Override
                    public final void call(Throwable err) {
                        eventBus.postSticky(new CredentialsEvent(err));
                    }
                });
    }

    /**
     * Matches addCredentials but also clears the account's pendingToken once the credentials are
     * added, and posts CredentialsWithPhoneEvent instead.
     */
    @Override
    public final void addCredentialsWithPhone(String phoneNumberToken, final String email, String password) {
        if (Subscriptions.isRunning(credentialsSubscription)) {
            return;
        }

        RequestBuilder requestBuilder = RequestBuilder.create(new AddCredentialsWithPhoneRequest(service, phoneNumberToken, email, password),
                                                              component.parsers.arlParser());
        requestBuilder.cachePolicy = CachePolicies.networkOnly();
        requestBuilder.requestName = "addCredentials";
        credentialsSubscription = component.requestExecutor
                .execute(requestBuilder.build())
                .doOnNext(new Callback2<String>() {
                    @Override
                    public final void call(String arlToken) {
                        if (!IoUtils.isEmpty(arlToken)) {
                            AppConfig.getProfile().arl = arlToken;
                        }
                        AppConfig.getProfile().email = email;
                        AppConfig.getAccount().pendingToken = null;
                        AppConfig.save();
                        AnalyticsContext.getApp().sessionManager.refresh();
                    }
                })
                .subscribe(new Callback2<String>() {
                    @Override
                    public final void call(String arlToken) {
                        eventBus.postSticky(new CredentialsWithPhoneEvent(arlToken));
                    }
                }, new Callback2<Throwable>() {
                    @Override
                    public final void call(Throwable err) {
                        eventBus.postSticky(new CredentialsWithPhoneEvent(err));
                    }
                });
    }

    /**
     * Unsubscribing stops callbacks from pending requests, so a result that arrives afterwards is
     * not posted.
     */
    public final void clearSubscriptions() {
        Subscriptions.unsubscribe(loginSubscription);
        Subscriptions.unsubscribe(activationCodeSubscription);
        Subscriptions.unsubscribe(phoneSubscription);
        Subscriptions.unsubscribe(credentialsSubscription);
        Subscriptions.unsubscribe(googleLinkSubscription);
        Subscriptions.unsubscribe(facebookLinkSubscription);
        loginSubscription = null;
        activationCodeSubscription = null;
        phoneSubscription = null;
        credentialsSubscription = null;
        googleLinkSubscription = null;
        facebookLinkSubscription = null;
        // Removing each sticky type keeps old results from reaching the next subscriber that
        // registers.
        eventBus.removeStickyEvent(LoginResultEvent.class);
        eventBus.removeStickyEvent(ActivationCodeEvent.class);
        eventBus.removeStickyEvent(PhoneUpdateEvent.class);
        eventBus.removeStickyEvent(PhoneNumberEvent.class);
        eventBus.removeStickyEvent(CredentialsEvent.class);
        eventBus.removeStickyEvent(CredentialsWithPhoneEvent.class);
        eventBus.removeStickyEvent(LinkAccountEvent.class);
    }

    @Override
    public final void unregisterEventBus(Object subscriber) {
        this.eventBus.unregister(subscriber);
    }

    /**
     * Handles the result the same way as linkGoogleAccount and posts the same LinkAccountEvent
     * type, so the event does not say which provider was linked.
     */
    @Override
    public final void linkFacebookAccount(String arl, String fbUserId, String fbAccessToken) {
        RequestBuilder requestBuilder = RequestBuilder.create(new FacebookLinkAccountRequest(service, arl, fbUserId, fbAccessToken),
                                                              this.component.parsers.loginResponseParser());
        requestBuilder.cachePolicy = CachePolicies.networkOnly();
        this.facebookLinkSubscription = this.component.requestExecutor.execute(requestBuilder.build())
                .doOnNext(new Callback2<LoginResponse>() {
                    @Override
                    public final void call(LoginResponse result) {
                        if (!IoUtils.isEmpty(result.mArl)) {
                            AppConfig.getProfile().arl = result.mArl;
                            AppConfig.save();
                        }
                        JsonUtils.clearSession(AppConfig.getAccount());
                    }
                })
                .subscribe(new Callback2<LoginResponse>() {
                    @Override
                    public final void call(LoginResponse result) {
                        eventBus.postSticky(new LinkAccountEvent(result));
                    }
                }, new Callback2<Throwable>() {
                    @Override
                    public final void call(Throwable throwable) {
                        eventBus.postSticky(new LinkAccountEvent(throwable));
                    }
                });
    }

    /**
     * Retaining the instance keeps subscriptions and the cached avatar list alive while the UI
     * fragment is re-created, for example on rotation.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRetainInstance(true);
    }


    /**
     * Because the instance is retained, this runs when the host is destroyed for good rather than
     * on a configuration change.
     */
    @Override
    public void onDestroy() {
        clearSubscriptions();
        super.onDestroy();
    }
}
