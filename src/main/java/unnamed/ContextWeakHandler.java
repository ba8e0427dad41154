/*
 * Main-thread handler base that holds its Context only weakly. Each message goes to the subclass's
 * handleMessage with that Context and the T value, unless ActivityStateUtils reports the Context
 * destroyed, in which case dispatchMessage returns false without calling it.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;

import java.lang.ref.WeakReference;

public abstract class ContextWeakHandler<T> extends MainThreadHandler<T>
{
    private WeakReference<Context> contextRef;

    public ContextWeakHandler(@NonNull final Context context, @NonNull final T t) {
        super(Looper.getMainLooper(), t);
        // Keeping only a weak reference means the handler does not keep the Context reachable
        // after its owner lets it go.
        this.contextRef = new WeakReference<Context>(context);
    }

    @UiThread
    public abstract boolean handleMessage(@NonNull final Context context, @NonNull final Message message, @NonNull final T t);

    @Override
    public final boolean dispatchMessage(@NonNull final Message message, @NonNull final T t) {
        final Context context = this.contextRef.get();
        return !ActivityStateUtils.isDestroyed(context) && this.handleMessage(context, message, t);
    }
}
