package cz.ixriro.ytr.service;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import cz.ixriro.ytr.log.Logger;

/**
 * Simple listener to cancel playback when incoming (or started outgoing) call event occured.
 */
final class CallStateListener extends PhoneStateListener {
	
	/** Reference to running service */
	final PlayerService service;
	
	/** Creates listener bound to running service */
	CallStateListener(PlayerService service) {
		super(); //NOPMD 
		this.service = service;
	}

	@Override
	public final void onCallStateChanged(int state, String incomingNumber) {

		// Only a ringing call affects playback. IDLE and OFFHOOK are just logged, and playback is
		// not resumed afterwards.
		switch(state){
		case TelephonyManager.CALL_STATE_IDLE:
			Logger.info(PlayerService.TAG, "Call state changed. IDLE"); //NOPMD
			break;
		case TelephonyManager.CALL_STATE_OFFHOOK:
			Logger.info(PlayerService.TAG, "Call state changed. OFFHOOK"); //NOPMD
			break;
		case TelephonyManager.CALL_STATE_RINGING:
			Logger.info(PlayerService.TAG, "Call state changed. RINGING"); //NOPMD
			// Releasing the player also cancels the notification, but the service itself keeps
			// running.
			service.releasePlayer();
		}
		super.onCallStateChanged(state, incomingNumber);
	}
}
