package unnamed;

import android.support.annotation.Nullable;

/**
 * The labels of the three launch buttons, in their order on screen. A label may be missing.
 */
public final class ButtonLabelSet {
    @Nullable
    private final String first;
    @Nullable
    private final String second;
    @Nullable
    private final String third;

    public ButtonLabelSet(@Nullable String first, @Nullable String second, @Nullable String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Nullable
    public final String getFirst() {
        return first;
    }

    @Nullable
    public final String getSecond() {
        return second;
    }

    @Nullable
    public final String getThird() {
        return third;
    }
}
