/*
 * Mutable record of one item's kind, label, priority, modification time and count; the constructor
 * boxes its primitive arguments into wrapper fields.
 */
package unnamed;

public final class ItemInfo
{

    public int kind;
    public String label;
    public Long lastModified;
    public Integer priority;
    public Integer count;

    public ItemInfo(int kind, String label, int priority, long lastModified, int count)
    {
        this.label= label;
        this.kind = kind;
        this.priority = priority;
        this.lastModified = lastModified;
        this.count=count;
    }

}
