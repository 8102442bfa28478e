package cz.ixriro.ytr.service;

import android.media.AudioManager;

/**
 * Simple listener for audio focus.
 */
final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
	
	/** Reference to running service */
	final PlayerService service;
	
	/** Creates listener bound to running service */
	AudioFocusListener(PlayerService service) {
		this.service = service;
	}

	/**
	 * Focus changes are received here, but the method does nothing with them.
	 */
	@Override
	public final void onAudioFocusChange(int focusChange) {
		
	}
}
