package unnamed;

import android.support.annotation.NonNull;

/**
 * The first row of a radio's page: its title, with the switch that makes it a favourite.
 */
public final class DetailHeaderItem extends SectionItem {
    @NonNull
    private final Radio radio;

    public DetailHeaderItem(@NonNull Radio radio) {
        this.radio = radio;
    }

    @Override
    public int getRowCount() {
        return 1;
    }

    @Override
    public int getLayoutId(int row) {
        return R.id.list_row_switch;
    }

    @NonNull
    @Override
    public Object getRow(int row) {
        return radio;
    }
}
