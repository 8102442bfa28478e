/*
 * Static logging front that sends each message to android.util.Log at the matching level and
 * records a copy in LogHistory. Every level funnels into keep, which stores the tag-prefixed
 * message together with any throwable.
 */
package cz.ixriro.ytr.log;

import android.util.Log;

/**
 * Writes to Android's log and keeps each entry in LogHistory, whose dump the help screen mails.
 */
public final class Logger
{
    public static void debug(final String tag, final String msg) {
        Log.d(tag, msg);
        keep(tag, msg, null);
    }

    public static void debug(final String tag, final String msg, final Throwable error) {
        Log.d(tag, msg, error);
        keep(tag, msg, error);
    }

    public static void info(final String tag, final String msg) {
        Log.i(tag, msg);
        keep(tag, msg, null);
    }

    public static void warn(final String tag, final String msg) {
        Log.w(tag, msg);
        keep(tag, msg, null);
    }

    public static void error(final String tag, final String msg) {
        Log.e(tag, msg);
        keep(tag, msg, null);
    }

    public static void error(final String tag, final String msg, final Throwable error) {
        Log.e(tag, msg, error);
        keep(tag, msg, error);
    }

    private static void keep(final String tag, final String msg, final Throwable error) {
        final LogEntry logEntry = new LogEntry();
        logEntry.setMessage(tag + ": " + msg);
        logEntry.setError(error);
        // Searches and playback log from their own threads.
        synchronized (LogHistory.class) {
            // Holding the LogHistory class lock serialises adds made from different threads. Only
            // code that takes this same lock is serialised with them.
            LogHistory.addEntry(logEntry);
        }
    }
}
