package unnamed;

/**
 * The shape that a picture transformation gives the picture (see {@link ImageTransformations}).
 */
public enum TransformationType {
    /** Rounded corners. */
    ROUND
}
