package unnamed;

/**
 * Something that shows a title which can be replaced.
 */
public interface TitleHolder {
    void setTitle(String title);
}
