package app.concurrent;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A thread factory that uses the default thread factory to create a new thread and then set its
 * name to a combination of string plus a monotonically increasing counter value.
 */
public class CountingThreadFactory implements ThreadFactory {

    public final AtomicInteger counter = new AtomicInteger();

    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    public final String namePrefix;

    public CountingThreadFactory(String namePrefix) {
        this.namePrefix = namePrefix;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = defaultFactory.newThread(new PriorityRunnable(runnable,
            0));
        // Names run "prefix[0]", "prefix[1]" and so on. getAndIncrement keeps numbers unique
        // across concurrent calls.
        thread.setName(namePrefix + "[" + counter.getAndIncrement() + "]");
        return thread;
    }
}
