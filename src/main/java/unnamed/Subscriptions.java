package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewTreeObserver;

import rx.Subscriber;
import rx.functions.Action0;

/**
 * Streams made from views.
 */
public final class Subscriptions {
    private Subscriptions() {
    }

    /**
     * The view's vertical offset (its top plus its translation, in pixels): at once, then before
     * each frame that is drawn, until the subscription ends.
     */
    public static Observable<Integer> just(@NonNull final View view) {
        return new Observable<>(rx.Observable.create(new rx.Observable.OnSubscribe<Integer>() {
            @Override
            public void call(final Subscriber<? super Integer> subscriber) {
                final ViewTreeObserver.OnPreDrawListener listener = new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        subscriber.onNext(offsetOf(view));
                        return true;
                    }
                };
                view.getViewTreeObserver().addOnPreDrawListener(listener);
                subscriber.add(rx.subscriptions.Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        view.getViewTreeObserver().removeOnPreDrawListener(listener);
                    }
                }));
                subscriber.onNext(offsetOf(view));
            }
        }));
    }

    /**
     * Ends the subscription unless there is none (null).
     */
    public static void b(@Nullable Subscription subscription) {
        if (subscription != null) {
            subscription.dispose();
        }
    }

    /** Ends the subscription, if any ({@link #b}). */
    public static void dispose(@Nullable Subscription subscription) {
        b(subscription);
    }

    /** Ends the stream's hold, if any. */
    public static void dispose(@Nullable io.reactivex.disposables.Disposable disposable) {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /** Whether there is a hold on the stream and it still receives values. */
    public static boolean isActive(@Nullable io.reactivex.disposables.Disposable disposable) {
        return disposable != null && !disposable.isDisposed();
    }

    /** Whether there is a subscription and it still receives values. */
    public static boolean isActive(@Nullable fni subscription) {
        return subscription != null && !subscription.isDisposed();
    }

    public static boolean isActive(@Nullable Subscription subscription) {
        return subscription != null && subscription.isActive();
    }

    static int offsetOf(View view) {
        return view.getTop() + (int) view.getTranslationY();
    }

    /** Whether the subscription's work still runs: one that was made and has not ended yet. */
    public static boolean isRunning(@Nullable Subscription subscription) {
        return subscription != null && !(subscription instanceof StreamSubscription && ((StreamSubscription) subscription).isDone());
    }

    /** The same as {@link #b}. */
    public static void unsubscribe(@Nullable Subscription subscription) {
        b(subscription);
    }

    /** Ends the subscription, if any. */
    public static void unsubscribe(@Nullable fni subscription) {
        if (subscription != null) {
            subscription.a();
        }
    }

    /** Whether there is no subscription, or it has ended. */
    public static boolean isNullOrDisposed(@Nullable fni subscription) {
        return subscription == null || subscription.isDisposed();
    }

    /** Ends the subscription, if any (as {@link #unsubscribe}). */
    public static void dispose(@Nullable fni subscription) {
        unsubscribe(subscription);
    }
}
