/*
 * Builds the header text shown above search results, using clickable spans held by the view
 * holder. The query, the normalized correction and the adjusted flag are first stored on the
 * holder, then one of two spanned strings is set on its text view.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public final class SearchResultHeaderBinder implements ItemBinder {

    @NonNull private final SearchResultFactory textFormatter;

    public SearchResultHeaderBinder(@NonNull SearchResultFactory textFormatter) {
        this.textFormatter = textFormatter;
    }

    @Override
    public ItemBinderAdapter.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return SearchResultHeaderViewHolder.create(inflater, parent, textFormatter);
    }

    @Override
    public void bindViewHolder(Object item, ViewHolder holder, List payloads) {
        SearchResult searchResult = (SearchResult) item;
        SearchResultHeaderViewHolder viewHolder = (SearchResultHeaderViewHolder) holder;
        String query = searchResult.getQuery();
        String corrected = Strings2.normalize(searchResult.getCorrected());
        // A missing adjusted flag counts as true, so the corrected-results wording is the default.
        boolean adjusted = Flags.orDefault(searchResult.isAdjusted(), true);

        viewHolder.query = query;
        viewHolder.corrected = corrected;
        viewHolder.adjusted = adjusted;

        // The adjusted text is the corrected-results hint, a newline, then the try-original hint.
        // The whole second line gets the adjusted span, and its last query.length() characters get
        // the link span. Example: for query "abc" and a 20-character hint starting at 15, the
        // adjusted span covers 15 to 35 and the link covers 32 to 35.
        if (adjusted) {

            CharSequence adjustedHint = Strings.get("search.adjusted.results", new String[]{corrected});
            CharSequence originalHint = Strings.get("search.original.try", new String[]{query});

            SpannableStringBuilder spanBuilder = new SpannableStringBuilder()
                    .append(adjustedHint)
                    .append('\n');

            int startOfOriginal = spanBuilder.length();

            spanBuilder.append(originalHint);

            int endOfOriginal = spanBuilder.length();

            spanBuilder.setSpan(viewHolder.adjustedSpan, startOfOriginal, endOfOriginal, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spanBuilder.setSpan(viewHolder.linkSpan, endOfOriginal - query.length(), endOfOriginal, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            viewHolder.textView.setText(spanBuilder);
        }
        else {
            CharSequence seeResult = Strings.get("search.text.seeresults");

            SpannableStringBuilder spanBuilder = new SpannableStringBuilder()
                    .append(seeResult)
                    .append(' ')
                    .append(corrected);

            // The link span starts at the label's length, so it covers the space as well as the
            // corrected query.
            spanBuilder.setSpan(viewHolder.linkSpan, seeResult.length(), spanBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            viewHolder.textView.setText(spanBuilder);
        }

        // Drawables are set straight to their current state rather than animating into it.
        ViewCompat.jumpDrawablesToCurrentState(viewHolder.textView);

    }
}
