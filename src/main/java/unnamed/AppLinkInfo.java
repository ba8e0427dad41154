/*
 * Pairs an optional label with a flag saying whether it counts as an AppLink, and renders both as
 * one short text.
 */
package unnamed;

/**
 * Holds an optional label and whether it is classified as an AppLink.
 */
final class AppLinkInfo {
    String label;
    boolean applink;

    AppLinkInfo(String label, boolean isAppLink) {
        this.label = label;
        this.applink = isAppLink;
    }

    AppLinkInfo(String label, boolean isAppLink, byte unused) {
        this(label, isAppLink);
    }

    @Override
    public final String toString() {
        String classification = "Unclassified";
        if (this.applink) {
            classification = "Applink";
        }

        // A null label adds nothing, so an unlabeled AppLink prints just "Applink" and a labeled
        // one prints e.g. "Applink(home)".
        if (label != null) {
            classification += "(" + label + ")";
        }

        return classification;
    }
}
