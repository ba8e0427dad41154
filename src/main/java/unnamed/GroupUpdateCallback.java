/*
 * Reconnects when it receives true and the current user session checks as valid.
 */
package unnamed;

final class GroupUpdateCallback implements Callback2<Boolean> {

    @Override
    public void accept(Boolean arg) {
        if (arg && UserSession.isValid(ConnectionManager.getContext(), AppConfig.userId, AppConfig.getSession().id)) {
            ConnectionManager.reconnect();
        }
    }

}
