/*
 * Plays the radio playlist through one MediaPlayer for a client that binds to it and calls play,
 * stop, seekTo and the state getters through PlayerBinder. play releases any old player, requests
 * audio focus, steps the application's radio past items without details, prepares the stream
 * synchronously, starts it and posts a notification. When a track ends, onCompletion advances the
 * radio unless it is on the last item and calls play again, and onError goes the same way. A
 * call-state listener registered in onCreate calls stop when the phone rings, and onDestroy gives
 * up the player, notification, focus and listener.
 */
package cz.ixriro.ytr.service.bound;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import cz.ixriro.ytr.R;
import cz.ixriro.ytr.RadioNotReadyException;
import cz.ixriro.ytr.YTRApplication;
import cz.ixriro.ytr.feed.PlaylistItem;
import cz.ixriro.ytr.log.Logger;
import cz.ixriro.ytr.ui.MainActivity;

import java.io.IOException;

/**
 * 
 * Playing service. Maintains mediaplayer itself.
 * Designed for activity binding, no broadcast messages etc.
 */
public class BoundPlayerService extends Service implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnPreparedListener {

	/** TAG for logging */
    static String TAG = BoundPlayerService.class.getSimpleName();

    /** Represents ID under which notification can be displayed using NotificationIds */
    private static int notificationId = R.layout.ytr_status_bar_notifications;

    /** Main mediaplayer instance */
    private MediaPlayer mediaPlayer;
	
	/** Service binder for GUI */
	private final IBinder binder = new PlayerBinder(this);
    
	/** Phone listener */
	private PhoneStateListener phoneListener = new BoundCallStateListener(this);

	/** Audio focus listener, kept so that the focus can be given up again */
	private final BoundAudioFocusListener audioFocusListener = new BoundAudioFocusListener(this);
    
	
	@Override
	public IBinder onBind(Intent intent) {
		// Every bind gets the same binder, through which clients reach this instance.
		return binder;
	}
    
	/**
	 * Constructor to print status message
	 */
	public BoundPlayerService() {
		Logger.debug(TAG, "PlayerService instance initialized.");
	}
	
	/**
	 * Release MediaPlayer
	 */
	private void releasePlayer() {		
		if(mediaPlayer !=null) {
			// stop() is called only while playing, and a failing reset() is swallowed, so
			// release() and the nulling below still run; afterwards isPlaying, seekTo and the
			// getters see no player.
			if(mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			} 
			try{
				mediaPlayer.reset();
			}catch(Throwable ignored) {} //NOPMD
			
				mediaPlayer.release();
				mediaPlayer = null; //release does not set object to null
		}
	}

	/**
	 * Cancel notification from bar
	 */
	private void cancelNotification() {
		((NotificationManager)getSystemService(Service.NOTIFICATION_SERVICE)).cancel(notificationId);
	}
	
	/**
	 * Perform playback
	 */
	public final void play() {
		Logger.info(TAG, "Play invoked.");
		// Releasing first keeps a repeated play call from leaving the previous player alive.
		releasePlayer();
		AudioManager am = (AudioManager)getSystemService(AUDIO_SERVICE);
		am.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
		
		boolean isLast;
		PlaylistItem item = null;
		// Walks forward until an item has details or the last item is reached. Example: current A
		// has no details and B has them: the first pass reads A and calls next, the second reads B
		// and ends. If the radio is not ready, break leaves the loop with item possibly null.
		do {
			try {
				item = ((YTRApplication)getApplication()).
					radio.getCurrentItem(true);
				isLast = ((YTRApplication)getApplication()).
					radio.isLastItem();					
				if(item.getDetails()==null) { 
					try {
						((YTRApplication)getApplication()).
							radio.next();
					} catch (RadioNotReadyException ex) {
						Logger.error(TAG, "Getting current playlistItem failed.", ex);
						break;
					}
				}					
			} catch (RadioNotReadyException ex) {
				Logger.error(TAG, "Checking lastplaylistItem reached failed.", ex);
				break;
			}				
		}while(item.getDetails()==null && !isLast);
		// With nothing playable, no player is created and only the notification is cleared.
		if(item==null || item.getDetails()==null) {
			Logger.debug(TAG, "FeedItem not found and end of playlist reached.");
			cancelNotification();
		} else {
			try {
				String url = item.getDetails().getUrl();
				mediaPlayer = new MediaPlayer();
				mediaPlayer.reset();
				mediaPlayer.setOnCompletionListener(this);
				mediaPlayer.setOnErrorListener(this);
				mediaPlayer.setOnBufferingUpdateListener(this);
				mediaPlayer.setOnPreparedListener(this);
				mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				mediaPlayer.setLooping(false);
				try {
					mediaPlayer.setDataSource(Uri.parse(url).toString());
					mediaPlayer.prepare();
					mediaPlayer.start();
				} catch(Exception ex) {
					releasePlayer();
					mediaPlayer = new MediaPlayer();
					mediaPlayer.reset();
					mediaPlayer.setOnCompletionListener(this);
					mediaPlayer.setOnErrorListener(this);
					mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
					mediaPlayer.setDataSource(url);
					mediaPlayer.prepare();
					mediaPlayer.start();
				}
				// The notification is posted only after start succeeded, and shows the item's
				// display name.
				NotificationManager notificationManager = (NotificationManager)getSystemService(Service.NOTIFICATION_SERVICE);
				CharSequence contentTitle = getText(R.string.app_name); //we name the notification like our app name 
				Notification notification = new Notification(R.drawable.player_play, null, System.currentTimeMillis()); //notification icon
				notification.flags |= Notification.FLAG_NO_CLEAR; //never remove from notification bar
				PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
				notification.setLatestEventInfo(this, contentTitle, item.getDisplayName(), pendingIntent);
				notificationManager.notify(notificationId, notification);
			} catch(IllegalArgumentException ex) {
				// Each init failure clears player and notification; the service itself keeps
				// running.
				Logger.error(TAG, "MediaPlayer init failed.", ex);
				releasePlayer();
				cancelNotification();
			} catch (IllegalStateException ex) {
				Logger.error(TAG, "MediaPlayer init failed.", ex);
				releasePlayer();
				cancelNotification();
			} catch (IOException ex) {
				Logger.error(TAG, "MediaPlayer init failed.", ex);
				releasePlayer();
				cancelNotification();
			}
		}
	}
	
	/**
	 * Seek to position
	 */
	public final void seekTo(int value) {
		if(mediaPlayer!=null && mediaPlayer.isPlaying())
		{
			mediaPlayer.seekTo(value);
		}
	}
	
	/**
	 * Stop playback
	 */
	public final void stop() {
		Logger.info(TAG, "Stop invoked.");
		// stopSelf is not called here, so only playback ends and the service stays alive.
		releasePlayer();
		cancelNotification();
		((AudioManager)getSystemService(AUDIO_SERVICE)).abandonAudioFocus(audioFocusListener);
	}
	
	/**
	 * True if mediaplayer is playing
	 */
	public final boolean isPlaying() {
		// Returns false with no player or if the player throws.
		if(mediaPlayer==null) {
			return false;
		}
		try {
			return mediaPlayer.isPlaying();
		}catch(Throwable ignored) {};
		return false;
	}
	
	/**
	 * Return duration of current track
	 */
	public final int getDuration() {
		// With no player the NullPointerException is caught, so both getters return 0 rather than
		// fail.
		try {
			return mediaPlayer.getDuration();
		}catch(Throwable ignored) {};
		return 0;
	}
	
	/**
	 * Return current playback position
	 */
	public final int getCurrentPosition() {
		try {
			return mediaPlayer.getCurrentPosition();
		}catch(Throwable ignored) {};
		return 0;
	}
	
	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		
	}
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		Logger.info(TAG, "Playing song completed.");
		try {
			// On the last item only the notification is cleared and play is not called again. If
			// the radio throws, the error is logged and play still runs, starting from the radio's
			// current item.
			if(((YTRApplication)getApplication()).
					radio.isLastItem()) {
				Logger.warn(TAG, "LastPlayListItem reached.");
				cancelNotification();
				return;
			}else {
				((YTRApplication)getApplication()).radio.next();
			}
		}catch(Exception ex) {
			Logger.error(TAG, "PlayListItem getting failed.", ex);
		}
		play();
	}	
	
	@Override
	public void onCreate() {
		// The phone listener stays registered until onDestroy removes it; a notification left over
		// from earlier is cleared.
		super.onCreate();		
		((TelephonyManager)getSystemService(TELEPHONY_SERVICE)).
			listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
		cancelNotification();
	}
	

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Logger.warn(TAG, "Exception occured. What: "+what+" Extra: "+extra);
		// Recovery moves on as at the end of a track, so the failed item is passed over. Returning
		// true keeps MediaPlayer from also calling onCompletion.
		onCompletion(mp);
		return true;
	}
	
	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();		
	}

	@Override
	public void onDestroy() {		
		Logger.info(TAG, "Destroy invoked.");
		releasePlayer();	
		cancelNotification();
		((AudioManager)getSystemService(AUDIO_SERVICE)).abandonAudioFocus(audioFocusListener);
		((TelephonyManager)getSystemService(TELEPHONY_SERVICE)).listen(phoneListener, PhoneStateListener.LISTEN_NONE);
	}
}
