package unnamed;

/**
 * Base of the screens that host pages, one at a time or several in a pager (see
 * {@link PagedActivity}): the toolbar, the footer and the page's header and lifecycle come from
 * {@link ScreenContext}.
 */
public abstract class HostActivity extends ScreenContext {
}
