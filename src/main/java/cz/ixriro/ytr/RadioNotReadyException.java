/*
 * Checked exception Radio throws when its playlist is unset or empty.
 */
package cz.ixriro.ytr;

public final class RadioNotReadyException extends Exception {

    public RadioNotReadyException(String msg) {
        super(msg);
    }
    
}
