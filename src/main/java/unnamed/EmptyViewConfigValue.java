/*
 * Immutable implementation of EmptyViewConfig with value equality on the string key and the
 * drawable id, plus a matching hash and a readable toString.
 */
package unnamed;

import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

 final class EmptyViewConfigValue extends EmptyViewConfig {
    private final String emptyViewStringId;
    private final int emptyViewDrawableRes;

     EmptyViewConfigValue(String emptyViewStringId, int emptyViewDrawableRes) {
        // A null key is refused here because equals and hashCode call methods on it without
        // checks.
        if (emptyViewStringId == null) {
            throw new NullPointerException("Null emptyViewStringId");
        } else {
            this.emptyViewStringId = emptyViewStringId;
            this.emptyViewDrawableRes = emptyViewDrawableRes;
        }
    }

    @Override
    @NonNull
    public final String getEmptyViewStringId() {
        return this.emptyViewStringId;
    }

    @Override
    @DrawableRes
    public final int getEmptyViewDrawableRes() {
        return this.emptyViewDrawableRes;
    }

    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof EmptyViewConfig)) {
            return false;
        } else {
            EmptyViewConfig other = (EmptyViewConfig) o;
            return this.emptyViewStringId.equals(other.getEmptyViewStringId()) && this.emptyViewDrawableRes == other.getEmptyViewDrawableRes();
        }
    }

    public final int hashCode() {
        // Since * binds tighter than ^, this is ((key hash ^ 1000003) * 1000003) ^ drawable, with
        // int overflow wrapping silently; configs equal by equals get equal hashes because both
        // use only these two fields.
        return (this.emptyViewStringId.hashCode() ^ 1000003) * 1000003 ^ this.emptyViewDrawableRes;
    }

    public final String toString() {
        return "EmptyViewConfig{emptyViewStringId=" + this.emptyViewStringId + ", emptyViewDrawableRes=" + this.emptyViewDrawableRes + "}";
    }
}
