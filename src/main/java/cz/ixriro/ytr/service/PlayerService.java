package cz.ixriro.ytr.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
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
 * 
 */
public class PlayerService extends Service implements MediaPlayer.OnCompletionListener,
	MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {

	/** TAG for logging */
    static String TAG = PlayerService.class.getSimpleName();

    /** Represents ID under which notification can be displayed using NotificationIds */
    private static int notificationId = R.layout.ytr_status_bar_notifications;

    /** Main mediaplayer instance */
    MediaPlayer mediaPlayer;
    
    /** Used for playback control */
    public static String actionPrefix = "YTR";
    static String playAction = "play";
    static String stopAction = "stop";
    static String forwardAction = "forward";
    static String backwardAction = "backward";
    static String seekAction = "seek";
    
    /** Main broadcast receiver */
    MyBroadcastReceiver receiver = new MyBroadcastReceiver(this);

    /** Audio focus and phone listeners, kept so that they can be given up again */
    private final AudioFocusListener audioFocusListener = new AudioFocusListener(this);
    private final CallStateListener callStateListener = new CallStateListener(this);
    
    /** Main broadcast receiver implementation */
    public static class MyBroadcastReceiver extends BroadcastReceiver {
    	final PlayerService service;
    	
    	public MyBroadcastReceiver(PlayerService service) {
    		this.service = service;
    	}
    	
		@Override
		public void onReceive(Context context, Intent intent) {
			Logger.debug(MyBroadcastReceiver.class.getSimpleName(), " received broadcast. Action: "+intent.getAction());
			boolean failed;
			// Each action runs its own sequence, and an exception from startPlayback stops the
			// service instead of leaving it half started.
			if(intent.getAction().equals(playAction)) {
				service.releasePlayer();
				PlaylistItem item = service.findPlaylistItem(PlaybackTarget.CURRENT);
				if(item!=null) {
					try{
						service.startPlayback(item);
					}catch(Exception ex) {
						Logger.error(TAG, "Starting MediaPlayer failed.", ex);
						service.stopSelf();
					}
				}
			} else if(intent.getAction().equals(stopAction)) {
				service.releasePlayer();
				service.stopSelf();				
			}else if(intent.getAction().equals(forwardAction)) {
				// isLast stays false when the radio is not ready, so the forward step is still
				// attempted in that case.
				boolean isLast = false;
				try {
					isLast = ((YTRApplication)service.getApplication()).
					radio.isLastItem();
				}catch(RadioNotReadyException ignored) {}
				if(isLast) {
					Logger.info(TAG, "Last playListItem reached.");
				}else {
					try {
						((YTRApplication)service.getApplication()).
							radio.next();
					}catch(RadioNotReadyException ignored) {}
					// startPlayback assigns a new MediaPlayer to the field, so the old one has to
					// be released first or it would stay allocated.
					service.releasePlayer();
					// NEXT skips items without details; a null result ends the service.
					PlaylistItem item = service.findPlaylistItem(PlaybackTarget.NEXT);
					if(item!=null) {
						try{
							service.startPlayback(item);
						}catch(Exception ex) {
							Logger.error(TAG, "Starting MediaPlayer failed.", ex);
							service.stopSelf();
						}
					}else {
						service.stopSelf();
					}
				}
			}else if(intent.getAction().equals(backwardAction)) {
				PlaylistItem item;
				failed = false;
				try {
					((YTRApplication)service.getApplication()).
					radio.previous();
				}catch(RadioNotReadyException ignored) {}
				service.releasePlayer();
				item = service.findPlaylistItem(PlaybackTarget.PREVIOUS);
				if(item!=null) {
					try{
						service.startPlayback(item);
					}catch(Exception ex) {
						Logger.error(TAG, "Starting MediaPlayer failed.", ex);
						failed=true;
					}
				}
				// The service stops both when no item was found and when starting it threw.
				if(item==null || failed) {
					service.stopSelf();	
				}				
			}else if(intent.getAction().equals(seekAction)) {
				// A seek with no playing player is ignored; a missing "seekto" extra seeks to 0.
				if(service.mediaPlayer!=null && service.mediaPlayer.isPlaying()) {
					service.mediaPlayer.seekTo(intent.getIntExtra("seekto", 0));
				}
			}
			else {
				Logger.warn(TAG, "Unknown action requested. Action : "+intent.getAction());
			}
		}
    	
    }

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	/**
	 * Find playlistItem based on provided information
	 */
	private PlaylistItem findPlaylistItem(PlaybackTarget target) {
		
		// CURRENT and PREVIOUS return the radio's current item, which the backward action has
		// already stepped back. NEXT walks
		// forward past items without details until one has them or the last item is reached, so it
		// can return the last item even when its details are null. Returns null when the radio is
		// not ready.
		PlaylistItem item = null;
		boolean isLast;		
		switch (target) {
		case CURRENT:
			try {
				item = ((YTRApplication)getApplication()).
					radio.getCurrentItem(true);
				return item;
			} catch (RadioNotReadyException ex) {
				Logger.error(TAG, "Playlist item getting failed.", ex);
			}
			break;
		case NEXT:			
			// A not-ready radio breaks out of the loop, keeping the last item read.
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
			if(item==null || item.getDetails()==null) {
				Logger.debug(TAG, "FeedItem not found and end of playlist reached.");
			}
			return item;
		case PREVIOUS:
			try {
				return ((YTRApplication)getApplication()).
					radio.getCurrentItem(true);
			} catch (RadioNotReadyException ex) {
				Logger.error(TAG, "Playlist item getting failed.", ex);
			}
			break;
		}
		return null;
	}
	
	/**
	 * Start playback on MediaPlayer
	 */
	private void startPlayback(PlaylistItem item) throws IllegalArgumentException, IllegalStateException, IOException {		
		// The stream is prepared in the background and onPrepared starts it; a failed preparation
		// reaches onError. If the data source throws, no notification is posted.
		Logger.info(TAG, "Starting media player.");
		AudioManager am = (AudioManager)getSystemService(AUDIO_SERVICE);
		am.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
		mediaPlayer = new MediaPlayer();		
		mediaPlayer.setOnCompletionListener(this);
		mediaPlayer.setOnErrorListener(this);
		mediaPlayer.setOnPreparedListener(this);
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer.setLooping(false);
		mediaPlayer.setDataSource(item.getDetails().getUrl());
		mediaPlayer.prepareAsync();
		NotificationManager notificationManager = (NotificationManager)getSystemService(Service.NOTIFICATION_SERVICE);
		
		CharSequence contentTitle = getText(R.string.app_name); //we name the notification like our app name 
		Notification notification = new Notification(R.drawable.player_play, null, System.currentTimeMillis()); //notification icon
		notification.flags |= Notification.FLAG_NO_CLEAR; //never remove from notification bar

		// Tapping the notification opens MainActivity; FLAG_UPDATE_CURRENT reuses any existing
		// pending intent.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
		notification.setLatestEventInfo(this, contentTitle, item.getArtist()+" - "+item.getTrackTitle(), pendingIntent);
		// The id is always the same, so a new track replaces the previous notification instead of
		// adding one.
		notificationManager.notify(notificationId, notification);
	}
	
	/**
	 * Release MediaPlayer
	 */
	void releasePlayer() {		
		// This can be called repeatedly because the field is nulled after release, and the
		// notification is cancelled even when there is no player.
		if(mediaPlayer !=null) {
			Logger.info(TAG, "Finish media player.");
			// stop() runs only while playing: a player still preparing or in error refuses it.
			if(mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		((AudioManager)getSystemService(AUDIO_SERVICE)).abandonAudioFocus(audioFocusListener);
		cancelNotification();
	}

	/**
	 * Cancel notification from bar
	 */
	private void cancelNotification() {
		((NotificationManager)getSystemService(Service.NOTIFICATION_SERVICE)).cancel(notificationId);
	}
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		Logger.info(TAG, "Playing song completed.");
		// The finished player is released before the next track is looked up, because
		// startPlayback creates a fresh instance.
		releasePlayer();
		try {
			if(((YTRApplication)getApplication()).
					radio.isLastItem()) {
				Logger.warn(TAG, "LastPlayListItem reached.");
				cancelNotification();
				stopSelf();
			}else {
				((YTRApplication)getApplication()).radio.next();
				PlaylistItem item = findPlaylistItem(PlaybackTarget.NEXT);
				if(item!=null) {
					startPlayback(item);
				}else {
					stopSelf();
				}
			}
		}catch(Exception ex) {
			Logger.error(TAG, "PlayListItem getting failed.", ex);
			stopSelf();
		}
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		TelephonyManager tm = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);
		// The listener keeps a reference to this service so that a ringing call can release the
		// player.
		tm.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
		// Clears any notification with this id that is still showing when the service is created.
		cancelNotification();
	}
	
	

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
		releasePlayer();
		((TelephonyManager)getSystemService(TELEPHONY_SERVICE)).listen(callStateListener, PhoneStateListener.LISTEN_NONE);
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Logger.warn(TAG, "Exception occured. What: "+what+" Extra: "+extra);
		releasePlayer();
		// The failed item is passed over; on the last item playback ends.
		PlaylistItem item = null;
		try {
			if(!((YTRApplication)getApplication()).radio.isLastItem()) {
				((YTRApplication)getApplication()).radio.next();
				item = findPlaylistItem(PlaybackTarget.NEXT);
			}
		}catch(RadioNotReadyException ignored) {}
		if(item!=null) {
			releasePlayer();
			try{
				startPlayback(item);
				return true;
			}catch(Exception ex) {
				Logger.error(TAG, "Starting MediaPlayer failed.", ex);
			}
		}
		stopSelf();
		// Returning true tells MediaPlayer the error was handled, so onCompletion is not called as
		// well.
		return true;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();
	}
	
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		Logger.debug(TAG, "Starting service");
		// Broadcasts of the five playback actions (and actionPrefix) reach the receiver.
		IntentFilter intFilter = new IntentFilter(actionPrefix);
		for (String action : new String[] {playAction, stopAction, forwardAction, backwardAction, seekAction}) {
			intFilter.addAction(action);
		}
		this.registerReceiver(receiver, intFilter);
	}
}
