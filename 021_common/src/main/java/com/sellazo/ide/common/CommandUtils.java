package com.sellazo.ide.common;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.eclipse.core.runtime.IProgressMonitor;

import com.sellazo.ide.common.ProcessReaper.ProcessException;
import com.sellazo.ide.common.ProcessReaper.ReaperState;

public class CommandUtils {
    public static final int DEFAULT_TIMEOUT = 60;

    private static final Logger logger = Logger.getLogger(CommandUtils.class);

    /**
     * Starts a thread that appends each line of the stream to output until the stream ends, and
     * returns it so the caller can join it. If the read fails, the stack trace is printed and the
     * lines read so far are kept.
     */
    static Thread readOutputFromCommand(final InputStream is, final List<String> output) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                LineNumberReader reader = new LineNumberReader(new InputStreamReader(is));
                try {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        output.add(line);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        thread.start();
        return thread;
    }

    /**
     * Set up subprocess, including thread to read output, start it, and wait for it to finish. The output is stored
     * as list of Strings in {@code output}. The process times out after {@link #DEFAULT_TIMEOUT} seconds.
     *
     * @param procBuilder process builder command specifying process to execute
     * @param output lines of output from command
     * @return resultcode (0 is normal) of executed command
     * @throws InterruptedException
     * @throws ProcessException
     */
    public static int runCommand(ProcessBuilder procBuilder, List<String> output)
            throws InterruptedException, ProcessException {
        return runCommand(procBuilder, output, DEFAULT_TIMEOUT);
    }

    /**
     * Set up subprocess, including thread to read output, start it, and wait for it to finish. The output is stored
     * as list of Strings in {@code output}. The timeout on the process in {@code timeoutSeconds} seconds.
     *
     * @param procBuilder process builder command specifying process to execute
     * @param output lines of output from command
     * @param timeoutSeconds timeout on process
     * @return resultcode (0 is normal) of executed command
     * @throws InterruptedException
     * @throws ProcessException
     */
    public static int runCommand(ProcessBuilder procBuilder, List<String> output, int timeoutSeconds)
            throws InterruptedException, ProcessException {
        // Both reader threads append to this one list, so they share a synchronized wrapper.
        // Stdout and stderr lines can interleave in any order.
        List<String> outputSynch = Collections.synchronizedList(output); // make access to output thread safe

        try {
            // only build the full command line when trace logging is enabled
            if (logger.isTraceEnabled()) {
                StringBuilder fullCommand = new StringBuilder();
                for (String s : procBuilder.command()) {
                    fullCommand.append(s + ", ");
                }

                logger.trace("Starting external process: " + fullCommand);
            }

            Process p = procBuilder.start();
            p.getOutputStream().close();
            // The reaper is started before the readers so the timeout covers the whole run,
            // including a process that never closes its streams.
            ProcessReaper reaper = new ProcessReaper(p);
            reaper.setTimeout(timeoutSeconds);
            reaper.start();

            // use threads to read process output and collect it
            logger.trace("Starting stdout/stderr reader threads");
            Thread r1 = readOutputFromCommand(p.getInputStream(), outputSynch);
            Thread r2 = readOutputFromCommand(p.getErrorStream(), outputSynch);

            logger.trace("Waiting for external process to complete " + procBuilder);
            // Each join returns when its stream reaches end, which can come before the process exits.
            r1.join();
            r2.join();
            // Wait for the exit (the reaper still kills it on a timeout), so that the exit code is
            // there when the reaper is cancelled.
            p.waitFor();

            // The timeout check must come before cancel(), because cancel() overwrites the state
            // with Canceled.
            if (reaper.getState() == ReaperState.Timeout) {
                throw new ProcessException("The process has timed out and has been killed");
            }

            // tell reaper to back off
            reaper.cancel();
            // Blocks until the reaper thread has run its cleanup and tried to fetch the exit code.
            reaper.waitForExitCode();

            if (!reaper.hasExitCode()) {
                throw new ProcessException("The process did not terminate correctly");
            }

            int exitValue = reaper.getExitCode();
            if (exitValue != 0) {
                // At most 10 lines are traced. For example, 25 lines of output give 10 lines and
                // then the truncation marker.
                int maxlines = 10;
                logger.debug(String.format("Non-zero exit value from command (%d), dumping first %d lines of command output on log trace",
                        exitValue, maxlines));
                // Both readers have been joined, so nothing else writes to the list while it is
                // iterated.
                for (String l : output) {
                    logger.trace(l);
                    if (--maxlines <= 0) {
                        logger.trace("... output truncated ...");
                        break;
                    }
                }
            }

            return exitValue;
        } catch (IOException e) {
            logger.error(String.format("Caught I/O exception while running %s: %s", procBuilder.command().get(0),
                    e.getMessage()));
            throw new ProcessException(e);
        }
    }

    /**
     * Runs the command with the default timeout and returns its exit code; the output is not kept.
     */
    public static int runCommand(List<String> command) throws InterruptedException, ProcessException {
        return runCommand(new ProcessBuilder(command), new ArrayList<String>());
    }

    /**
     * Runs the command with the default timeout, storing its output lines in {@code output}.
     */
    public static int runCommand(List<String> output, IProgressMonitor monitor, String[] command)
            throws InterruptedException, ProcessException {
        return runCommand(new ProcessBuilder(command), output);
    }

    /**
     * Utility to run a system command and grab the first thing that matches a pattern in the output of the command.
     *
     * @param pattern
     * 		A regular expression used to search the output of the given command; the first match is returned as a result
     * @param command
     * 		An array of strings which specifies the command to run. No additional parameters are passed when invoking the command.
     * @return The first thing that matches 'pattern' in the given command output or null if no matches can be found.
     */
    public static String findPatternInCommandOutput(Pattern pattern, String[] command)
            throws ProcessReaper.ProcessException {
        logger.trace("Executing command " + Arrays.toString(command) + ", scanning output for regexp "
                + pattern.pattern());
        String result = null;
        List<String> output = new ArrayList<String>();
        try {
            int code = CommandUtils.runCommand(new ProcessBuilder(command), output);
            // Only a negative code gives null. A positive non-zero code still has its output
            // scanned. After an interrupt, null is returned.
            if (code < 0) {
                return null;
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
            return null;
        }
        // Lines are tried in the order they were collected. find() accepts a match anywhere in a
        // line, and group() returns only the matched text.
        for (String s : output) {
            Matcher matcher = pattern.matcher(s);
            if (matcher.find()) {
                result = matcher.group();
                break;
            }
        }
        return result;
    }
}
