/*
 * A caption paired with a list of elements; both are required, and a caption of "__" is kept but
 * flagged as hidden. toString gives the caption, and hashCode combines the caption and the
 * elements.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.util.List;

public final class Section<T> {

    private Section() { }

    public Section(@NonNull CharSequence caption, @NonNull List<T> elements) {

        if (caption == null) {
            throw new NullPointerException("caption could not be null");
        }

        if (elements == null) {
            throw new NullPointerException("element list could not be null");
        }

        this.caption = caption;
        // a caption of "__" is not shown
        this.showCaption = !"__".equals(caption);
        this.elements = elements;
    }

    public CharSequence caption;
    public boolean showCaption;
    public List<T> elements;

    @Override
    public final int hashCode() {
        // Caption hash plus three times the list hash, so two sections match only when both parts
        // hash alike.
        return this.caption.hashCode() + (3 * this.elements.hashCode());
    }
    
    @Override
    public final String toString() {
        return this.caption.toString();
    }

}
