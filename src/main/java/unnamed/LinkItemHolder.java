package unnamed;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * Row of a link of a content page ("see all", another page); a tap opens the link.
 */
public final class LinkItemHolder extends ContentRowHolder {
    public LinkItemHolder(@NonNull View itemView, @NonNull ActionListener clickHandler) {
        super(itemView, clickHandler);
    }
}
