package unnamed;

/**
 * A talk show (podcast): its picture is named by its id.
 */
public class ShowModel {
    public String id;
}
