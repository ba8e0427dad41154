/*
 * Lists the auth operations the login screens ask a long-lived worker to run. The request methods
 * return nothing; in LoginTaskFragment their outcomes arrive later as sticky bus events, so a
 * caller registers through registerEventBus, starts work, and drops a consumed result with
 * removeStickyEvent.
 */
package unnamed;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public interface LoginActions {
    void reset();

    void updatePhoneNumber(PhoneNumber phoneNumberToUpdate, PhoneNumber phoneNumberToBeRelinkedTo, String confirmationCode);

    void updatePhoneNumberWithCode(PhoneNumber phone, String password, String confirmationCode);

    void requestActivationCode(PhoneNumber phoneNumber, boolean firstRequest);

    <T> void removeStickyEvent(Result2<T> result);

    void registerEventBus(Object subscriber);

    void linkGoogleAccount(String arl, GoogleSignInAccount signInAccount);

    void addCredentials(String email, String password);

    void addCredentialsWithPhone(String phoneNumber, String email, String password);

    void unregisterEventBus(Object subscriber);

    void linkFacebookAccount(String arl, String fbUserId, String fbAccessToken);
}
