/*
 * Wraps Executors.defaultThreadFactory so each thread it creates is renamed with a shared prefix
 * and a running number. The counter belongs to each factory instance, so two factories with the
 * same prefix both start at 1.
 */
package privonor.sentry;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A thread factory that provides threads named with the given prefix and a counter, e.g. prefix-th-1.
 */
public class NamedThreadFactory implements ThreadFactory {
    private final String prefix;
    private final ThreadFactory defaultFactory;
    /**
     * incrementAndGet is atomic, so concurrent newThread calls still get distinct numbers from one
     * factory.
     */
    private final AtomicInteger counter;

    public NamedThreadFactory(String prefix) {
        this.prefix = prefix;
        this.defaultFactory = Executors.defaultThreadFactory();
        this.counter = new AtomicInteger(0);
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // Delegating keeps the default factory's thread group, priority and non-daemon status.
        // Only the name is changed.
        Thread thread = defaultFactory.newThread(runnable);
        int number = counter.incrementAndGet();
        thread.setName(prefix + "-th-" + number);
        return thread;
    }
}
