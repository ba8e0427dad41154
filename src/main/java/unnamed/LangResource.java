package unnamed;

/**
 * A translation resource of the operator customisation, kept under its folder of the
 * customisation's language cache.
 */
public final class LangResource {
    public final String folder;

    public LangResource(String folder) {
        this.folder = folder;
    }
}
