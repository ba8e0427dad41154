/*
 * Reads all stored user data as one combined bundle and saves each part of it separately.
 */
package unnamed;

public interface UserDataStore {

    Observable2<UserDataBundle> observeUserData();
    void saveOptions(StoredOptions options);
    void saveAccountInfo(UserProfile userProfile);
    void saveSessionData(ImageAttachment sessionData);
    void saveProfile(MediaAttachment profile);
    void saveNetworkConfig(NoFreemiumData networkConfig);
    void saveCredentials(DateRange credentials);
    void savePreferences(PreferencesData preferences);

}
