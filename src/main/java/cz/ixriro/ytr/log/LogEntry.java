/*
 * Holds one message and an optional Throwable for LogHistory; both stay null until set.
 */
package cz.ixriro.ytr.log;

public final class LogEntry
{
    private String message;
    private Throwable error;

    public final String getMessage() {
        return this.message;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setError(Throwable error) {
        this.error = error;
    }

    public final Throwable getError() {
        return this.error;
    }
}
