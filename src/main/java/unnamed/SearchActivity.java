package unnamed;

import android.os.Bundle;

/**
 * The search screen (the search links open it, with their query): it shows the search page.
 */
public final class SearchActivity extends HostActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CharSequence title = Strings.get("action.search");
        showPage(new PageFragment(new SearchScreen(this), new TextHeaderPage(this, title), title.toString()));
    }

}
