package unnamed;

import android.support.annotation.NonNull;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

/**
 * The details row at the head of a show's page (see TalkShowDetailsBinder): a header and the
 * show's text, which scrolls within a few lines. A tap on the row opens the show's summary.
 */
public final class TalkShowDetailsViewHolder extends ItemBinderAdapter.ViewHolder implements View.OnClickListener {
    @NonNull
    final TextView headerView;
    @NonNull
    final TextView titleView;
    /** Where the text is scrolled to, in pixels from its top; restored after each layout. */
    int scrollPosition;
    @NonNull
    private final PlaylistHeaderFactory listener;

    public TalkShowDetailsViewHolder(@NonNull View itemView, @NonNull PlaylistHeaderFactory listener) {
        super(itemView);
        this.headerView = (TextView) itemView.findViewById(R.id.talkshow_details_header);
        this.titleView = (TextView) itemView.findViewById(R.id.talkshow_details_title);
        this.titleView.setMovementMethod(new ScrollingMovementMethod());
        this.listener = listener;
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        listener.onSummaryClick();
    }
}
