package unnamed;

import android.support.annotation.NonNull;
import android.view.View;

import com.deezer.android.ui.recyclerview.widget.LinkView;

/**
 * Row of a link; a tap opens the link whose id the row was last bound with.
 */
public final class LinkViewHolder extends ItemBinderAdapter.ViewHolder implements View.OnClickListener {
    @NonNull
    public final LinkView linkView;
    public int id;
    @NonNull
    private final LinkFactory opener;

    public LinkViewHolder(@NonNull LinkView linkView, @NonNull LinkFactory opener) {
        super(linkView);
        this.linkView = linkView;
        this.opener = opener;
        linkView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        opener.onLinkClicked(id);
    }
}
