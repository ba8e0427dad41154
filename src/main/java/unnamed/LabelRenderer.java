/*
 * Radio message for label data. The body is empty, and the header is the label's name, or the
 * parent's header when no label is set.
 */
package unnamed;

public final class LabelRenderer extends RadioMessage<LabelData> {

    protected LabelRenderer(LabelData labelData) {
        super(labelData);
    }

    @Override
    public final CharSequence getMessage() {
        return "";
    }

    @Override
    public final CharSequence getHeader() {
        return ((LabelData) this.model).label != null ? ((LabelData) this.model).label.name : super.getHeader();
    }
}
