package unnamed;

/**
 * Base of the screens that host pages (see {@link ScreenContext}): it holds the objects that the
 * pages and dialogs shown on the screen share ({@link Injector#from(BaseActivity)}).
 */
public abstract class BaseActivity extends InterstitialBaseActivity {
    /** The account's settings: the presenter that the account dialogs of this screen share. */
    public final AccountComponent component = new AccountComponent();
}
