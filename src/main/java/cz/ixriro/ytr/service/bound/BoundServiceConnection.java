package cz.ixriro.ytr.service.bound;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Service connection providing the bound player service instance.
 */
public final class BoundServiceConnection implements ServiceConnection { //NOPMD

    /** Instance of service */
    private BoundPlayerService service;
    
	/**
	 * @return the bound player service
	 */
	public final BoundPlayerService getService() {
		// Null until onServiceConnected runs, and not cleared again, since onServiceDisconnected
		// does nothing.
		return service;
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder binder) {
		// The cast holds only for a PlayerBinder returned by BoundPlayerService in the same
		// process.
		service = ((PlayerBinder)binder).getService();
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		
	}
}
