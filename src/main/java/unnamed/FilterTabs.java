package unnamed;

import android.database.DataSetObserver;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.deezer.android.ui.actionbar.BaseToolbar;

/**
 * The header of a list that the user sorts or filters: its title, and in the toolbar one tab for
 * each of the list's choices ({@link Pager}), the chosen one in bold. A tap on a tab picks it.
 */
public final class FilterTabs extends PageHeader {
    private static final String TAG = "filter_tabs";

    @NonNull
    private final CharSequence title;
    @NonNull
    private final Pager<?> choices;
    @NonNull
    private final Listener listener;
    private int selected;
    /** The toolbar the tabs show in. */
    @Nullable
    private BaseToolbar toolbar;

    public FilterTabs(@NonNull CharSequence title, @NonNull Pager<?> choices, int selected, @NonNull Listener listener) {
        this.title = title;
        this.choices = choices;
        this.selected = selected;
        this.listener = listener;
        // Choices that come later (loaded with the list) show as tabs when they come.
        choices.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                if (toolbar != null) {
                    apply(toolbar);
                }
            }
        });
    }

    @Override
    protected final void apply(BaseToolbar toolbar) {
        super.apply(toolbar);
        this.toolbar = toolbar;
        toolbar.setTitle(title);
        View old = toolbar.findViewWithTag(TAG);
        if (old != null) {
            toolbar.removeView(old);
        }
        final LinearLayout tabs = new LinearLayout(toolbar.getContext());
        tabs.setTag(TAG);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < choices.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(toolbar.getContext());
            tab.setText(String.valueOf(choices.getItem(i)));
            int padding = (int) (8 * toolbar.getResources().getDisplayMetrics().density);
            tab.setPadding(padding, padding, padding, padding);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selected = position;
                    mark(tabs);
                    listener.onPick(position);
                }
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mark(tabs);
        toolbar.addView(tabs);
    }

    private void mark(@NonNull LinearLayout tabs) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            tab.setSelected(i == selected);
            tab.setTypeface(null, i == selected ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    /** Hears the choice the user picks. */
    public interface Listener {
        void onPick(int position);
    }
}
