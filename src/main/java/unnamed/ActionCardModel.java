/*
 * Supplies the content of an action card: title, subtitle and description strings, an icon
 * drawable, an action label and the action itself.
 */
package unnamed;

import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

public interface ActionCardModel {
    @NonNull
    String getTitle();

    @DrawableRes
    int getIconRes();

    @NonNull
    String getSubtitle();

    @NonNull
    String getDescription();

    @NonNull
    String getActionLabel();

    @NonNull
    CardAction getAction();
}
