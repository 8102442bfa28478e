/*
 * Receives the audio focus changes that BoundPlayerService requests and abandons with this
 * instance, and only logs a transient loss, a gain or a full loss under the service's tag;
 * playback is not touched and other change codes are ignored.
 */
package cz.ixriro.ytr.service.bound;

import android.media.AudioManager;

import cz.ixriro.ytr.log.Logger;

/**
 * Simple listener for audio focus.
 */
final class BoundAudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
	
	/** Reference to running service */
	final BoundPlayerService service;
	
	/** Creates listener bound to running service */
	BoundAudioFocusListener(BoundPlayerService service) {
		this.service = service;
	}

	@Override
	public final void onAudioFocusChange(int focusChange) {
		if(focusChange==AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
			Logger.info(BoundPlayerService.TAG, "Play invoked. AUDIOFOCUS_LOSS_TRANSIENT");
		}else if(focusChange==AudioManager.AUDIOFOCUS_GAIN) {
			Logger.info(BoundPlayerService.TAG, "Play invoked. AUDIOFOCUS_GAIN");
		}else if(focusChange==AudioManager.AUDIOFOCUS_LOSS) {
			Logger.info(BoundPlayerService.TAG, "Play invoked. AUDIOFOCUS_LOSS");
		}
	}
}
