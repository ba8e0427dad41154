package unnamed;

/**
 * What a feature-manager build gives: the manager that answers which features are on.
 */
public interface FeatureSet {
    FeatureManager getManager();
}
