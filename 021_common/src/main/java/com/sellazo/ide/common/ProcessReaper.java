package com.sellazo.ide.common;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Process reaper that tries to make sure that a process which is running in a subprocess
 * behaves well.
 *
 * Behavior:
 * <ul>
 * <li>Reap the process on timeout (default = 30 seconds)</li>
 * <li>Restore the state of the environment</li>
 * <li>Provide exit code for the process which was reaped</li>
 * </ul>
 *
 * @note No synchronization is performed during cleanup, i.e., it must be the
 * responsibility of subclasses to make sure that parts of the state (e.g., temp files)
 * are not accessed before calling waitForExitCode().
 *
 * @note This class does not handle timeouts on the output streams. Make sure that the
 * invoked process does not block on input.
 *
 */
public class ProcessReaper {

    public enum ReaperState {
        NotStarted,
        Waiting,
        Canceled,
        Timeout,
        Exited
    }

    private static Logger logger = Logger.getLogger(ProcessReaper.class);
    private final Process process;
    private final CountDownLatch signal;
    /**
     * In seconds. It is read by the reaper thread, so setTimeout() only takes effect when called
     * before start().
     */
    private double timeout = 30;
    private int exitCode;
    /* indicates that the exit code is available */
    private boolean hasExitCode = false;
    /* indicates whether the process is expected to be alive when the reaper starts */
    private boolean expectedAlive = false;
    private ReaperState state;
    private Thread reaper;
    protected Thread procMonitor;

    public ReaperState getState() {
        return state;
    }

    public void setExpectedAlive(boolean shouldBeAlive) {
        expectedAlive = shouldBeAlive;
    }

    public ProcessReaper(Process p) {
        process = p;
        signal = new CountDownLatch(1);
        state = ReaperState.NotStarted;
    }

    public void setTimeout(int seconds) {
        // Zero or a negative value is rejected with IllegalStateException.
        if (seconds <= 0) {
           throw new IllegalStateException();
        }
        logger.trace(String.format("Setting timeout to %d seconds.", seconds));
        timeout = seconds;
    }

    /**
     * Calling this more than once has no extra effect. Counting down the latch wakes the waiting
     * reaper, and interrupting the monitor stops its waitFor().
     */
    public void cancel() {
        if (state == ReaperState.Canceled) {
            return;
        }

        logger.trace("Cancelling reaper.");
        logger.trace("Counting down signal");
        state = ReaperState.Canceled;
        signal.countDown();
        if (procMonitor != null) {
            logger.trace("Interrupting exit code monitor thread.");
            procMonitor.interrupt();
        }
    }

    private boolean isProcessAlive(Process p) {
        if (hasExitCode) {
            return true;
        }
        try {
            // exitValue() throws IllegalThreadStateException while the process is still running,
            // so this call works as a non-blocking probe.
            exitCode = p.exitValue();
            if (!hasExitCode) {
                logger.trace(String.format("Process is dead, exit code = 0x%08x", exitCode));
            }

            hasExitCode = true;
            // process has exited, return false
            return false;
        } catch (IllegalThreadStateException ex) {
            // code is still running
            logger.trace("Process is not dead; no exit code is available yet.");
            hasExitCode = false;
        }
        return true;
    }

    /**
     * Try to update exit code.
     *
     * @param process
     */
    private void fetchExitCode(Process process) {
        // make a phony call to update exit code;
        isProcessAlive(process);
    }

    /**
     * Runs the watch on a daemon thread. The state becomes Waiting, then NotStarted if the process
     * had already exited, Exited when the monitor sees the exit, Canceled through cancel(), or
     * Timeout when the timeout expires.
     */
    public void start() {
        logger.trace(String.format("Process reaper monitoring %s", process));
        logger.trace(String.format("Timeout: %g seconds", timeout));
        state = ReaperState.Waiting;
        reaper = new Thread() {
            public void run() {
                setName("Reaper");
                try {
                    logger.trace("Reaper started. Checking process state..");
                    if (!isProcessAlive(process)) {
                        // An early exit is logged as a warning only when the caller said the
                        // process should still be alive.
                        Level level = (expectedAlive) ? Level.WARN : Level.TRACE;
                        logger.log(level, "Process is not alive. Reaper exiting.");
                        state = ReaperState.NotStarted;
                        return;
                    }

                    try {
                        // start another thread to monitor exit code
                        procMonitor = new Thread() {
                            public void run() {
                                setName("Reaper exit code monitor");
                                try {
                                    logger.trace("Process exit code monitor thread started");
                                    process.waitFor();
                                    logger.trace("Process has exited.");
                                    // A monitor that starts waiting only after the timeout
                                    // sees the killed process exit: it keeps Timeout.
                                    if (state != ReaperState.Timeout) {
                                        state = ReaperState.Exited;
                                    }
                                    signal.countDown();
                                    logger.trace("Process exit code monitor thread terminated.");
                                } catch (InterruptedException e) {
                                    logger.trace("Process exit code monitor interrupted. Exiting.");
                                }
                            }
                        };
                        procMonitor.setDaemon(true);
                        procMonitor.start();

                        logger.trace("Reaper waiting with a timeout of " + timeout + " seconds");
                        // Converted to milliseconds, so 60 seconds becomes await(60000,
                        // MILLISECONDS).
                        if (signal.await((long)(timeout * 1000), TimeUnit.MILLISECONDS)) {
                            // signal counted down, so it can be because process has exited or
                            // cancel() was called. In any case, stop the monitor if it still waits.
                            logger.trace("Reaper was canceled before timeout expired");
                            procMonitor.interrupt();
                        } else {
                            logger.trace("Reaper timed out.");
                            state = ReaperState.Timeout;
                            procMonitor.interrupt();

                            // The process has not signalled. We have to kill it.
                            if (isProcessAlive(process)) {
                                logger.warn("Killing process..");
                                // waitFor() after destroy() makes sure the exit code can be read
                                // in the finally block.
                                process.destroy();
                                // wait until it has finished
                                process.waitFor();
                                logger.debug("Process is dead.");
                            } else {
                                logger.trace("Process has died during reaper wait.");
                            }
                        }
                    } catch (InterruptedException e) {
                        // thrown by signal.await() or process.waitFor() when thread is interrupted
                        logger.error("Exception in reaper", e);
                    }
                } finally {
                    // This runs on every path, including the early return, so each start() tries
                    // to fetch the exit code and calls cleanup() exactly once.
                    logger.trace("Trying to update exit code..");
                    fetchExitCode(process);

                    logger.trace("Reaper thread performing cleanup before exiting");
                    cleanup(state);
                    logger.trace("Reaper thread exiting with state " + state);
                }
            };
        };
        reaper.setDaemon(true);
        reaper.start();
    }

    /**
     * Put system back into the state it was before the reaper started waiting
     * for the process.
     *
     * @param state	The state the reaper is leaving.
     */
    public void cleanup(ReaperState state) {
    }

    public int getExitCode() {
        // Throws until an exit code has been recorded.
        if (!hasExitCode) {
            throw new IllegalStateException("no exit code available");
        }
        return exitCode;
    }

    public boolean hasExitCode() {
        return hasExitCode;
    }

    /**
     * {@link ProcessException} is like {@link java.lang.Exception}, but intended to be thrown in cases where a subprocess
     * fails or times out.
     */
    public static class ProcessException extends Exception {
        private static final long serialVersionUID = 1L ;

        public ProcessException(String msg) {
            super(msg);
        }

        public ProcessException(Throwable e) {
            super(e);
        }
    }

    /**
     * Use this method for blocking wait until the reaper thread has finished, including its
     * cleanup, and return the exit code.
     *
     * @return exit code, or -1 if interrupted while waiting
     */
    public int waitForExitCode() throws ProcessException {
        try {
            // start() must have been called first, because it creates the thread joined here.
            reaper.join();
        } catch (InterruptedException e) {
            logger.error("Failed to wait for exit code (interrupted exception)", e);
            return -1;
        }
        if (!hasExitCode) {
            throw new ProcessException("no exit code available");
        }
        return exitCode;
    }
}
