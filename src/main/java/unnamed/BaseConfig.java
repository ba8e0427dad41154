/*
 * Root of the page configurations: it holds the list adapter, an optional decorator and a flag for
 * the default item animator, and its fluent setters return the concrete subclass.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class BaseConfig<Adapter,
    Conf extends BaseConfig<Adapter, Conf>> {

    @NonNull
    public final Adapter adapter;

    public boolean itemAnimatorEnabled = false;

    @Nullable
    public SearchQuery decorator;

    private final Conf self;

    public BaseConfig(@NonNull Adapter adapter) {
        // This unchecked cast is correct only when each subclass names itself as Conf, as
        // CardConfig does with BaseConfig<CardAdapter, CardConfig>.
        this.self = (Conf) this;
        this.adapter = adapter;
    }

    @NonNull
    public final Conf setDecorator(@Nullable SearchQuery decorator) {
        this.decorator = decorator;
        return self;
    }

    @NonNull
    public final Conf enableItemAnimator() {
        this.itemAnimatorEnabled = true;
        return self;
    }
}
