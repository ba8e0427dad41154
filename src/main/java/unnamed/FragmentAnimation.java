package unnamed;

/**
 * An animation that a page plays when its Fragment is shown or hidden (see
 * {@link BaseFragment2#createAnimation}).
 */
public abstract class FragmentAnimation {
}
