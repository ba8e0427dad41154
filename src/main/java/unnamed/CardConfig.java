/*
 * Configuration for a card list: the base adapter plus a Settings object in cardSpec, which can
 * still be reassigned after construction.
 */
package unnamed;

import android.support.annotation.NonNull;

public final class CardConfig extends BaseConfig<CardAdapter, CardConfig> {

    @NonNull
    public Settings cardSpec;

    public CardConfig(@NonNull CardAdapter adapter,
                      @NonNull Settings cardSpec) {
        super(adapter);
        this.cardSpec = cardSpec;
    }
}
