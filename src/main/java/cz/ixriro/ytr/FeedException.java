package cz.ixriro.ytr;

/**
 * Exception for feed related problems.
 */
public final class FeedException extends Exception {

    public FeedException(String msg) {
        super(msg);
    }

    /**
     * Keeps the underlying cause so the original failure stays visible in logs.
     */
    public FeedException(String msg, Throwable t) {
        super(msg, t);
    }
}
