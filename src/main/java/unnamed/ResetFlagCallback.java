package unnamed;

/**
 * Installed by DeviceInfo2.init as the device callback; running it clears DeviceInfo.sessionFlag.
 */
public final class ResetFlagCallback implements DeviceCallback {
    @Override
    public final void execute() {
        DeviceInfo.sessionFlag = false;
    }
}
