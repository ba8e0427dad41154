/*
 * Combining function for HeroHeaderFragment's offset stream. It casts both raw inputs to Integer
 * and returns the first minus the second, so 120 and 40 give 80.
 */
package unnamed;

final class OffsetDifference implements BiFunction {

    final HeroHeaderFragment fragment;

    OffsetDifference(HeroHeaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object apply(Object x0, Object x1) {
        final Integer offset = (Integer) x0;
        final Integer translation = (Integer) x1;
        return offset.intValue() - translation.intValue();
    }
}
