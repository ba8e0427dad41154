package unnamed;

/**
 * Timed action that starts playback from the stored start id, with "0" prepended, and the stored
 * start index; a null id is passed as null.
 */
final class BaseContentFragment$1 extends TimedActionQueue.TimedAction {
    final BaseContentFragment fragment;

    BaseContentFragment$1(BaseContentFragment fragment, String id) {
        super(id);
        this.fragment = fragment;
    }

    @Override
    public final void execute() {
        String content =
                BaseContentFragment.getState(this.fragment).startId != null ? StringHelper.prepend(
                        "0", BaseContentFragment.getState(this.fragment).startId) : null;
        this.fragment.startPlayback(content,
                BaseContentFragment.getState(this.fragment).startIndex);
    }
}
