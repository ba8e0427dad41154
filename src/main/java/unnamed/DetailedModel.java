/*
 * A BaseModel over the given DataSource, with selected and enabled flags that both start false.
 */
package unnamed;

import android.support.annotation.NonNull;

public final class DetailedModel extends BaseModel {
    public boolean selected = false;
    public boolean enabled = false;

    public DetailedModel(@NonNull DataSource lastLayoutCommitDate) {
        super(lastLayoutCommitDate);
    }
}
