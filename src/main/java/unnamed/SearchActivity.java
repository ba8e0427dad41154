package unnamed;

import android.os.Bundle;

/**
 * The search screen (the search links open it, with their query): it shows the search page, or
 * for the live streams' sub page the live streams that the query finds.
 */
public final class SearchActivity extends HostActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if ("search.livestreamings".equals(getIntent().getStringExtra("sub_page"))) {
            CharSequence title = Strings.get("title.liveradio");
            showPage(new PageFragment(new SearchResultFragment(this, new Settings(getIntent().getStringExtra("query"), null), true),
                    new TextHeaderPage(this, title), title.toString()));
            return;
        }
        CharSequence title = Strings.get("action.search");
        showPage(new PageFragment(new SearchScreen(this), new TextHeaderPage(this, title), title.toString()));
    }

}
