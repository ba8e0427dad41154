package unnamed;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * Acts on the content card the user tapped.
 */
public interface CardFactory {
    /** The card was tapped: its content opens. */
    void onCardClick(@NonNull CardModel card);

    /** The card was held; true when the press was taken. */
    boolean onCardLongClick(@NonNull View view, @NonNull CardModel card);

    /** The card's menu button was tapped. */
    void onCardMenuClick(@NonNull View view, @NonNull CardModel card);
}
