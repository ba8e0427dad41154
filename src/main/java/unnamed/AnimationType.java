package unnamed;

/**
 * Base of the screens that show one page and animate into place. A subclass makes its page in
 * {@link #initViews()}, which runs once its layout is set, and shows it with {@link #showPage}.
 */
public abstract class AnimationType extends HostActivity {
    /**
     * Makes the screen's views and page.
     */
    protected abstract void initViews();

    /**
     * The kind of page this screen shows; 0 for a plain page.
     */
    public int getPageType() {
        return 0;
    }
}
