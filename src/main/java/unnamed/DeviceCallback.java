package unnamed;

/**
 * Run by the device information code when its state is to be reset (see DeviceInfo2.init).
 */
public interface DeviceCallback {
    void execute();
}
