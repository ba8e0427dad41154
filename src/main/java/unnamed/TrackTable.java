package unnamed;

/**
 * The tracks known on this device, with whether the user marked each as a favourite (1) or not
 * (0).
 */
public final class TrackTable extends DatabaseTable {
    public static final String NAME = "tracks";

    public TrackTable(DatabaseAdapter adapter) {
        super(adapter, NAME);
    }

    @Override
    protected Column2[] getColumns() {
        return new Column2[] {Columns.ID, Columns.TITLE, Columns.FAVORITE};
    }

    public static final class Columns {
        public static final Column2 ID = new Column2("id", "TEXT PRIMARY KEY");
        public static final Column2 TITLE = new Column2("title", "TEXT");
        public static final Column2 FAVORITE = new Column2("favorite", "INTEGER NOT NULL DEFAULT 0");

        private Columns() {
        }
    }
}
