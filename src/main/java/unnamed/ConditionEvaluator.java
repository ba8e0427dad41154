package unnamed;

/**
 * Tells whether the condition of a remote action of the partner customization holds. A condition
 * names what the action is meant for: "NONE" (everyone), "TABLET" (tablets), or the kind of
 * network the device is on ("NETWORK_WIFI", "NETWORK_MOBILE").
 */
final class ConditionEvaluator {
    /** What the device was on when {@link #fetchNetworkType()} last looked. */
    private static volatile String networkType = "NETWORK_UNKNOWN";

    private ConditionEvaluator() {
    }

    static boolean evaluate(String condition) {
        if (condition == null || "NONE".equals(condition)) {
            return true;
        }
        if ("TABLET".equals(condition)) {
            return DeviceInfo2.isTablet();
        }
        return condition.equals(networkType);
    }

    /**
     * Looks up the kind of network the device is on, for the network conditions; false when it
     * has none, so network-conditioned actions don't run.
     */
    static boolean fetchNetworkType() {
        byte type = ConnectionManager.getConnectionType(true, true);
        if (type == ConnectionManager.TYPE_WIFI) {
            networkType = "NETWORK_WIFI";
        } else if (type == ConnectionManager.TYPE_MOBILE) {
            networkType = "NETWORK_MOBILE";
        } else {
            networkType = "NETWORK_UNKNOWN";
            return false;
        }
        return true;
    }
}
