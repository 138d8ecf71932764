/*
 * Implements the atomic operations a BaseFuture needs through five AtomicReferenceFieldUpdaters.
 * Two cover a waiter's thread and next link; three cover the future's waiter stack, listener stack
 * and value. Every swap, compare-and-set and lazy write goes straight to the matching updater.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import javax.annotation.CheckForNull;

public final class ReflectionAtomicHelper extends AtomicHelper {
    public final AtomicReferenceFieldUpdater<Waiter, Thread> threadUpdater;

    public final AtomicReferenceFieldUpdater<Waiter, Waiter> waiterNextUpdater;

    public final AtomicReferenceFieldUpdater<BaseFuture, Waiter> waitersUpdater;

    public final AtomicReferenceFieldUpdater<BaseFuture, ListenerNode> listenersUpdater;

    public final AtomicReferenceFieldUpdater<BaseFuture, Object> valueUpdater;

    /**
     * Arguments come in field order: thread, next, waiters, listeners, value. A misplaced updater
     * writes the wrong field, or fails its class check if it was built for another holder class.
     */
    public ReflectionAtomicHelper(AtomicReferenceFieldUpdater atomicFU, AtomicReferenceFieldUpdater atomicFU2, AtomicReferenceFieldUpdater atomicFU3, AtomicReferenceFieldUpdater atomicFU4, AtomicReferenceFieldUpdater atomicFU5) {
        super();
        this.threadUpdater = atomicFU;
        this.waiterNextUpdater = atomicFU2;
        this.waitersUpdater = atomicFU3;
        this.listenersUpdater = atomicFU4;
        this.valueUpdater = atomicFU5;
    }

    @Override
    public final ListenerNode getAndSetListeners(BaseFuture future) {
        ListenerNode empty = ListenerNode.SENTINEL;
        return this.listenersUpdater.getAndSet(future, empty);
    }

    @Override
    public final Waiter getAndSetWaiters(BaseFuture future) {
        // Performs the same swap for the waiter stack, leaving Waiter.SENTINEL behind.
        Waiter unit = Waiter.SENTINEL;
        return this.waitersUpdater.getAndSet(future, unit);
    }

    @Override
    public final void setNext(Waiter waiter, @CheckForNull Waiter next) {
        // lazySet is an ordered store that may reach other threads later than a volatile write
        // would.
        this.waiterNextUpdater.lazySet(waiter, next);
    }

    @Override
    public final void setThread(Waiter waiter, Thread newValue) {
        this.threadUpdater.lazySet(waiter, newValue);
    }

    @Override
    public final boolean casListeners(BaseFuture future, @CheckForNull ListenerNode expect, ListenerNode update) {
        // Succeeds only if the field still holds expect, which may be null.
        return AtomicUtils.compareAndSet(this.listenersUpdater, future, expect, update);
    }

    @Override
    public final boolean casValue(BaseFuture future, @CheckForNull Object expect, Object update) {
        return AtomicUtils.compareAndSet(this.valueUpdater, future, expect, update);
    }

    @Override
    public final boolean casWaiters(BaseFuture future, @CheckForNull Waiter requestToWaiter, @CheckForNull Waiter start) {
        return AtomicUtils.compareAndSet(this.waitersUpdater, future, requestToWaiter, start);
    }
}
