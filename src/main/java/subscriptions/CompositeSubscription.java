package subscriptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import rx.Subscription;
import util.DisposableUtil;

/**
 * Holds disposables and disposes them together; once disposed it stays disposed and disposes
 * anything added afterwards.
 */
public final class CompositeSubscription implements Subscription {

    /**
     * Guarded by this. Null until the first add when the no-argument constructor is used, and null
     * again after unsubscribe, so remove then does nothing.
     */
    private List<Subscription> subscriptions;
    /**
     * Volatile so the unlocked early checks see an unsubscribe from another thread; each decision is
     * checked again under the lock.
     */
    private volatile boolean disposed;

    public CompositeSubscription() {
    }

    public CompositeSubscription(Subscription... subscription) {
        super();
        this.subscriptions = new LinkedList<>(Arrays.asList(subscription));
    }

    public CompositeSubscription(Subscription subscription) {
        super();
        this.subscriptions = new LinkedList<>();
        this.subscriptions.add(subscription);
    }

    // Disposes every item, collecting failures and rethrowing them once all items were handled.
    private static void unsubscribeAll(Collection<Subscription> subscriptions) {
        if (subscriptions == null) {
            return;
        }

        List<Throwable> es = null;
        // A failing unsubscribe does not stop the loop, so every item is still disposed.
        for (Subscription s : subscriptions) {
            try {
                s.unsubscribe();
            } catch (Throwable e) {
                if (es == null) {
                    es = new ArrayList<>();
                }
                es.add(e);
            }
        }
        DisposableUtil.throwIfAny(es);
    }

    public void add(final Subscription s) {
        // An item that is already disposed is never stored.
        if (s.isUnsubscribed()) {
            return;
        }
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    List<Subscription> subs = subscriptions;
                    if (subs == null) {
                        subs = new LinkedList<>();
                        this.subscriptions = subs;
                    }
                    subs.add(s);
                    return;
                }
            }
        }

        // Already disposed: the new item is disposed right away.
        s.unsubscribe();
    }

    @Override
    public boolean isUnsubscribed() {
        return disposed;
    }

    @Override
    public void unsubscribe() {
        if (disposed) {
            return;
        }

        List<Subscription> subscriptions;
        synchronized (this) {
            if (disposed) {
                return;
            }

            disposed = true;
            subscriptions = this.subscriptions;
            this.subscriptions = null;
        }

        // Runs outside the lock, so other threads calling add or remove are not blocked while the
        // items are disposed.
        unsubscribeAll(subscriptions);
    }

    public void remove(final Subscription s) {
        if (disposed) {
            return;
        }
        boolean unsubscribe = false;
        synchronized (this) {
            List<Subscription> subscriptions = this.subscriptions;
            if (disposed || subscriptions == null) {
                return;
            }
            // Only an item that was actually in the list is disposed. If an item was added twice,
            // one call removes only one copy.
            unsubscribe = subscriptions.remove(s);
        }
        if (unsubscribe) {
            s.unsubscribe();
        }
    }
}
