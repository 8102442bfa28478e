/*
 * Formats a millisecond count as minutes and seconds, each padded to at least two digits.
 */
package cz.ixriro.ytr;

public final class TimeFormat {

    public static String formatDuration(int totalMillis) {
        int seconds = ((totalMillis / 1000) % 60);
        // Minutes are not wrapped into hours: 125000 gives 02:05, and 6000000 gives 100:00.
        int minutes = (totalMillis / (1000 * 60));
        
        String secs = String.valueOf(seconds);
        String mins = String.valueOf(minutes);
        if (secs.length() == 1) {
            secs = "0" + secs;
        }
        if (mins.length() == 1) {
            mins = "0" + mins;
        }
        return new StringBuilder().append(mins).append(":").append(secs).toString();
    }

}
