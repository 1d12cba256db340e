package com.sellazo.ide.common;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * Ignores progress reports. It keeps only the task name and lets callers block until done() is
 * called.
 */
public class WaitableProgressMonitor extends NullProgressMonitor {
    private static final Logger logger = Logger.getLogger(WaitableProgressMonitor.class);
    private final CountDownLatch signal = new CountDownLatch(1);
    private String name;

    @Override
    public void beginTask(String name, int totalWork) {
        this.name = name;
    }

    @Override
    public void setTaskName(String name) {
        this.name = name;
    }

    @Override
    public void done() {
        // The latch opens once. Later calls to done() change nothing, and any waitFor() after that
        // returns at once.
        signal.countDown();
    }

    /**
     * Wait until the Monitor signals completion.
     *
     * @return true if done() was called, false after a timeout or an interrupt
     */
    public boolean waitFor() {
        try {
            // Waits at most 30 seconds. A timeout or an interrupt is logged and gives false; after
            // an interrupt the thread's interrupt status is restored.
            if (!signal.await(30, TimeUnit.SECONDS)) {
                logger.error("Timeout while waiting for progress monitor to complete: " + this);
            }
        } catch (InterruptedException e) {
            logger.error("WaitableProgressMonitor interrupted.", e);
            Thread.currentThread().interrupt();
        }
        return signal.getCount() == 0;
    }

    @Override
    public String toString() {
        return String.format("Monitor<%s>", name);
    }
}
