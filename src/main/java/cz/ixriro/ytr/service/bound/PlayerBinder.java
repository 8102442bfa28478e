package cz.ixriro.ytr.service.bound;

import android.os.Binder;

/**
 * Player service binder for GUI synchronization
 */
public final class PlayerBinder extends Binder {

    /** Instance of service */
    final BoundPlayerService service; //NOPMD

    /**
     * Constructor
     */
    public PlayerBinder(BoundPlayerService service) {
	this.service = service;
    }

	/**
	 * Returns the same service instance, so bound clients can call its methods directly.
	 */
	final BoundPlayerService getService() {
		return service;
	}
}
