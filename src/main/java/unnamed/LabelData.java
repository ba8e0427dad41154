package unnamed;

/**
 * A radio of a label: music from the label's catalogue.
 */
final class LabelData extends PlayRequest {
    /** The label; null when it is not known. */
    final Label label;

    LabelData(String labelId, Label label) {
        super(labelId, PlayScope.DEFAULT, "", false, false);
        this.label = label;
    }
}
