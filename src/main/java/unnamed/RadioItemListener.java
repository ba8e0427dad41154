package unnamed;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * What the rows of a list of radios tell its screen: a tap starts the radio, a press and hold or
 * the menu button shows its menu, and the favourite button makes it a favourite or no longer. A
 * screen overrides the forms it was written with (each form hands on to the next).
 */
public interface RadioItemListener {
    default void addRadio(@NonNull Radio radio) {
        onRadioPlay(radio);
    }

    default void onRadioPlay(@NonNull Radio radio) {
    }

    default void removeRadio(@NonNull Radio radio) {
        onRadioRemove(radio);
    }

    default void onRadioRemove(@NonNull Radio radio) {
    }

    default boolean onRadioLongClick(@NonNull View view, @NonNull Radio radio) {
        return onItemLongClick(view, radio);
    }

    default boolean onItemLongClick(@NonNull View view, @NonNull Radio radio) {
        return false;
    }

    default void onRadioMenuClick(@NonNull View view, @NonNull Radio radio) {
        onItemClick(view, radio);
    }

    default void onItemClick(@NonNull View view, @NonNull Radio radio) {
    }

    default void toggleFavorite(@NonNull Radio radio) {
        addToFavorites(radio);
    }

    default void addToFavorites(@NonNull Radio radio) {
    }
}
