/*
 * Base for settings blocks that keep their JSON as text in value.
 */
package unnamed;

public abstract class JsonSettings {

    public String value;

}
