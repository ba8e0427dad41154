/*
 * Stores each received Boolean as the launcher's expiration flag.
 */
package unnamed;

final class ExpirationFlagCallback implements Callback2<Boolean>{

    @Override
    public void accept(Boolean value) {
        ActivityLauncher.setExpirationFlag(value);
    }

}
