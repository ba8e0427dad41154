/*
 * Action tagged CLOSE_POPUP whose run does nothing and which never reports itself ready.
 */
package unnamed;

public final class ClosePopupAction extends Action
{
    public ClosePopupAction()
    {
        DebugLog.init();
        super.state = "CLOSE_POPUP";
    }

    @Override
    public final void run()
    {
    }

    @Override
    public final boolean isReady()
    {
        return false;
    }
}
