/*
 * Keeps one shared, static in-memory list of recent LogEntry objects and renders them as text.
 * addEntry appends each entry and, once the list has grown past maxSize, first drops the oldest
 * one; dumpHistory writes one line per entry, oldest first, adding the error's message after " - "
 * when an error is set.
 */
package cz.ixriro.ytr.log;

import java.util.Iterator;
import java.util.LinkedList;

public final class LogHistory
{
    private static int maxSize = 10;
    private static LinkedList entries;

    public static String dumpHistory() 
    {
        Iterator iterator = LogHistory.entries.iterator();
        final StringBuilder builder = new StringBuilder();
        while (iterator.hasNext()) {
            final LogEntry logEntry = (LogEntry)iterator.next();
            builder.append(logEntry.getMessage());
            if (logEntry.getError() != null) {
                builder.append(" - ");
                // A Throwable without a message returns null here, which StringBuilder appends as
                // the text "null".
                builder.append(logEntry.getError().getMessage());
            }
            builder.append("\n");
        }
        return builder.toString();
    }
    
    public static void addEntry(final LogEntry logEntry) {
        if (LogHistory.entries.size() > LogHistory.maxSize) {
            LogHistory.entries.removeFirst();
            LogHistory.entries.add(logEntry);
            return;
        }
        LogHistory.entries.add(logEntry);
    }
    
    static {
        LogHistory.entries = new LinkedList();
    }
}
