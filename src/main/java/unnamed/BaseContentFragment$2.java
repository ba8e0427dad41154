package unnamed;

/**
 * Timed action that reloads the fragment when it runs.
 */
final class BaseContentFragment$2 extends TimedActionQueue.TimedAction {

    final BaseContentFragment fragment;

    BaseContentFragment$2(BaseContentFragment fragment, String id) {
        super(id);
        this.fragment = fragment;
    }

    @Override
    public final void execute() {
        this.fragment.reload();
    }
}
