package app.concurrent;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * A thread factory that uses the default thread factory to create a new thread and then set its
 * name to the given string.
 */
public class NamedThreadFactory implements ThreadFactory {

    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    public final String threadName;

    public NamedThreadFactory(String threadName) {
        this.threadName = threadName;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // Kind 0 resets each task's thread to default priority before it runs.
        Thread thread = defaultFactory.newThread(new PriorityRunnable(runnable,
            0));
        // Every thread from this factory gets the same name.
        thread.setName(threadName);
        return thread;
    }
}
