package unnamed;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * A place in the app where ads show, as the ad server describes it; what it holds is read by the
 * ad response parser: its definition, the settings of the ad feature it belongs to (JSON text,
 * empty when none came) and the ads to show there, in the server's order.
 */
public final class Placement {
    @NonNull
    public final PlacementDefinition definition;
    @NonNull
    public final String featureConfig;
    public final List<AdConfig> ads = new ArrayList<>();

    public Placement(@NonNull PlacementDefinition definition, @NonNull String featureConfig) {
        this.definition = definition;
        this.featureConfig = featureConfig;
    }
}
