package unnamed;

/**
 * The shape that a picture transformation gives the picture (see {@link ImageTransformations}).
 */
public enum TransformationType {
    /** Rounded corners. */
    ROUND,
    /** The shape of a picture with no other: the corners that the radius gives, as {@link #ROUND}. */
    DEFAULT
}
