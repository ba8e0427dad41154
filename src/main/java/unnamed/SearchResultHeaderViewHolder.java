package unnamed;

import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The row at the head of search results that says the text was corrected (see
 * SearchResultHeaderBinder). Its link searches again: for the text as typed when the results are
 * for the corrected one, else for the corrected one. The binder keeps on the holder the values
 * shown, which the link reads when it is tapped.
 */
public final class SearchResultHeaderViewHolder extends ItemBinderAdapter.ViewHolder {
    @NonNull
    final TextView textView;
    /** Sets off the line that offers the text as typed. */
    @NonNull
    final Object adjustedSpan = new StyleSpan(Typeface.ITALIC);
    @NonNull
    final ClickableSpan linkSpan;

    String query;
    String corrected;
    boolean adjusted;

    private SearchResultHeaderViewHolder(@NonNull View itemView, @NonNull final SearchResultFactory factory) {
        super(itemView);
        textView = (TextView) itemView.findViewById(R.id.search_header_text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        linkSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                factory.search(adjusted ? query : corrected);
            }
        };
    }

    @NonNull
    public static SearchResultHeaderViewHolder create(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
                                                      @NonNull SearchResultFactory factory) {
        return new SearchResultHeaderViewHolder(inflater.inflate(R.layout.item_row_search_header, parent, false), factory);
    }
}
