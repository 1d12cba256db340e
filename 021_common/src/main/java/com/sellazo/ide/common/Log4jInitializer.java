/*
 * Sets up log4j once per process from property files named by the environment or found in the home
 * directory, then keeps it current by rereading them. init takes a lock and, unless forced,
 * returns at once when a reader thread already exists. With no files it installs one console
 * appender and returns. Otherwise it starts a daemon thread that reloads each changed file every
 * five seconds, and init returns only after that thread's first full round. The static fields hold
 * the file list, the running thread and whether a basic configuration is already installed.
 */
package com.sellazo.ide.common;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.PropertyConfigurator;
import org.apache.log4j.SimpleLayout;

public class Log4jInitializer {

    /**
     * A property file containing log4j configuration.
     *
     * The time stamp of the file is checked to avoid unnecessary work.
     */
    static class LogPropFile {
        File file;
        /**
         * Modification time last applied; it starts at 0, so the first load of an existing file
         * always configures from it.
         */
        long mtime;

        LogPropFile(File file) {
            this.file = file;
            mtime = 0;
        }

        void load() {
            if (file == null) {
                return;
            }
            if (!file.exists()) {
                return;
            }
            long newMtime = file.lastModified();
            // Reconfigures only when the file is newer than last seen, so an unchanged file costs
            // one timestamp check per round.
            if (newMtime > mtime) {
                mtime = newMtime;
                System.err.println("Loading logger configuration: " + file.toString());
                PropertyConfigurator.configure(file.toString());
            }
        }
    }
    private static Collection<LogPropFile> propFiles;
    /**
     * Assigned only after the first round of loads, so a non-null value means logging is
     * configured.
     */
    private static volatile Thread propertyReaderThread = null;
    /**
     * Lets the console appender be installed at most once until a forced init resets it.
     */
    private static AtomicBoolean isConfigured = new AtomicBoolean(false);

    private static void usePlainConsoleAppender() {
        ConsoleAppender appender = new ConsoleAppender();
        appender.activateOptions();
        appender.setLayout(new SimpleLayout());
        if (isConfigured.compareAndSet(false, true)) {
            BasicConfigurator.configure(appender);
        }
    }

    private static Collection<LogPropFile> getLoggingPropertyFiles() {
        Collection<LogPropFile> propFiles = new ArrayList<LogPropFile>();

        // look for configuration in environment
        String prop = System.getenv("LOG4J_PROPERTIES_OVERRIDE");
        // The override replaces both other sources and is listed even if missing; load then skips
        // it each round, leaving only the reader thread's plain console appender.
        if (prop != null) {
            propFiles.add(new LogPropFile(new File(prop)));
        } else {
            // look in user home directory first
            File propfile = new File(System.getProperty("user.home"), "logging.properties");
            if (propfile.exists()) {
                propFiles.add(new LogPropFile(propfile));
            }

            // incremental configuration
            prop = System.getenv("LOG4J_PROPERTIES");
            // Listed after the home file, so in each round it is applied after it.
            if (prop != null) {
                propFiles.add(new LogPropFile(new File(prop)));
            }
        }

        return propFiles;
    }

    static Lock lock = new ReentrantLock();

    /**
     * The lock keeps two concurrent callers from both starting a reader thread.
     */
    public static void init(boolean force) {
        lock.lock();
        try {
            initSafe(force);
        } finally {
            lock.unlock();
        }
    }

    public static void init(){
        init(false);
    }

    private static void initSafe(boolean force) {
        // An interrupt during the reader's sleep ends its loop; one during a load leaves the flag
        // set, so its next sleep throws at once and the join returns.
        if (force) {
            // shut down the current thread and then go on with init()
            if (propertyReaderThread != null) {
                propertyReaderThread.interrupt();
                try {
                    propertyReaderThread.join();
                } catch (InterruptedException e) {
                    System.err.println("Interrupted while waiting for property reader thread to stop.");
                }
            }

            propertyReaderThread = null;
            propFiles = null;
            isConfigured.set(false);
        }

        // already initialized
        if (propertyReaderThread != null) {
            return;
        }

        // find all property files
        if (propFiles == null) {
            propFiles = getLoggingPropertyFiles();
        }

        // Here propFiles stays an empty list and no thread starts, so each later unforced init
        // comes back here and the compare-and-set stops a second appender.
        if (propFiles.size() == 0) {
        	// do not call the logger, since it is not configured yet
            if (isConfigured.compareAndSet(false, true)) {
                System.err.println("No config files found. Using plain console appender.");
                ConsoleAppender appender = new ConsoleAppender();
                appender.activateOptions();
                appender.setLayout(new PatternLayout("%r [%t] %p %c %x - %m%n"));
                BasicConfigurator.configure(appender);
            }
            return;
        }

        // cannot use logger here since it may not be configured yet
        System.err.println("Logging property files: ");
        for (LogPropFile f : propFiles) {
            System.err.println(f.file.toString());
        }

        final CountDownLatch startSignal = new CountDownLatch(1);
        Thread thr = new Thread() {
            @Override
            public void run() {
                setName("Log4j property reader thread");

                // failsafe appender
                usePlainConsoleAppender();

                boolean propFileRead = false;
                while (true) {
                    for (LogPropFile lpf : propFiles) {
                        lpf.load();
                    }

                    // Counting down after the first round releases init, so callers log with the
                    // files already applied.
                    if (!propFileRead) {
                        // One round of prop file read has completed
                        // we are now fully initialized
                        propFileRead = true;
                        startSignal.countDown();
                    }

                    try {
                        Thread.sleep(5000);
                    } catch (InterruptedException e) {
                        System.out.println("Property reader thread interrupted. Exiting.");
                        break;
                    }
                }
            }
        };
        // Daemon, so the endless loop does not keep the JVM alive.
        thr.setDaemon(true);
        thr.start();
        try {
            startSignal.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        propertyReaderThread = thr;
    }
}
