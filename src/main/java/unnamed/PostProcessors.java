package unnamed;

/**
 * How a list's letter index treats its items.
 */
public final class PostProcessors {
    private PostProcessors() {
    }

    /** The items are indexed as they come, before they are put in sections. */
    public static final class BeforeClassificationPostProcessOptions {
    }
}
