/*
 * Handles a failed playlist create: hides progress, shows the add-failed message naming the title,
 * and makes the form editable again when a picker exists.
 */
package unnamed;

final class CreateFailedObserver implements fnt<Throwable> {
    final PlaylistCreationPage page;
    final String title;

    CreateFailedObserver(PlaylistCreationPage page, String title) {
        this.page = page;
        this.title = title;
    }

    @Override
    public final void a(Throwable error) {
        page.dismissProgress();
        ButtonLabels.showMessage(Strings.getString("toast.library.playlist.add.failed", title), false);
        if (page.picker != null) {
            page.picker.setEditable(true);
        }
    }
}
