package cz.ixriro.ytr.service.bound;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import cz.ixriro.ytr.log.Logger;

/**
 * Simple listener to cancel playback when incoming (or started outgoing) call event occured.
 */
final class BoundCallStateListener extends PhoneStateListener {
	
	/** Reference to running service */
	final BoundPlayerService service;
	
	/** Creates listener bound to running service */
	BoundCallStateListener(BoundPlayerService service) {
		super(); //NOPMD 
		this.service = service;
	}

	@Override
	public final void onCallStateChanged(int state, String incomingNumber) {

		// Only a ringing call stops playback, and stop() also clears the notification. Nothing
		// resumes playback on IDLE.
		switch(state){
		
		case TelephonyManager.CALL_STATE_IDLE:
			Logger.info(BoundPlayerService.TAG, "Call state changed. IDLE"); //NOPMD
			break;
		case TelephonyManager.CALL_STATE_OFFHOOK:
			Logger.info(BoundPlayerService.TAG, "Call state changed. OFFHOOK"); //NOPMD
			break;
		case TelephonyManager.CALL_STATE_RINGING:
			Logger.info(BoundPlayerService.TAG, "Call state changed. RINGING"); //NOPMD
			service.stop();

		}
		super.onCallStateChanged(state, incomingNumber);
	}
}
