/*
 * Passes each user data bundle it receives on to AppConfig.handleUserData.
 */
package unnamed;

final class UserDataConsumer
    implements Callback2<UserDataBundle>
{

    @Override
    public final void onEvent(UserDataBundle bundle)
    {
        AppConfig.handleUserData(bundle);
    }

    UserDataConsumer()
    {
    }
}
