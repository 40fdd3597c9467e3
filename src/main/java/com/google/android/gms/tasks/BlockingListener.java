/*
 * Lets a thread block until a task reports success, failure or cancellation: each of the three
 * callbacks counts down a one-shot latch, which releases await or awaitTimeout.
 */
package com.google.android.gms.tasks;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

final class BlockingListener<T> implements CompletionListener<T> {

    private final CountDownLatch latch = new CountDownLatch(1);

    BlockingListener(CompletionToken token) {
    }

    @Override
    public final void onCanceled() {
        latch.countDown();
    }

    public final void await() throws InterruptedException {
        latch.await();
    }

    @Override
    public final void onFailure(Exception exception) {
        latch.countDown();
    }

    @Override
    public final void onSuccess(T result) {
        latch.countDown();
    }

    /**
     * Returns false if the timeout elapses before any callback fires.
     */
    public final boolean awaitTimeout(long timeout, TimeUnit unit) throws InterruptedException {
        return latch.await(timeout, unit);
    }

}
