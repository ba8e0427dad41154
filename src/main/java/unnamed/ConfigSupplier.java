/*
 * Supplies the track event built by AppConfig.createTrackEvent through TrackEventProvider.
 */
package unnamed;

final class ConfigSupplier
    implements TrackEventProvider
{

    public final TrackEvent getConfig()
    {
        return AppConfig.createTrackEvent();
    }

    ConfigSupplier()
    {
    }
}
