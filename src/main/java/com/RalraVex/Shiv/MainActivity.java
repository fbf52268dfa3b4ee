/*
 * Plays the two shipped clips from their buttons and makes the last chosen clip the phone's
 * ringtone. Both clip buttons go through playSong, which shares mediaPlayer and selectedSong with
 * stopSong and with the ringtone button. Every call to playSong releases the current player before
 * it creates a new one. Setting the ringtone needs a chosen clip and, from Android M on, the right
 * to write system settings. Without that right, the button opens the settings screen where the
 * user can grant it.
 */
package com.RalraVex.Shiv;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

/**
 * Ringtones: plays each clip the app ships, and makes the clip last chosen the phone's ringtone.
 */
public class MainActivity extends Activity {

	Button btnSong1,btnSong10,btnSetRingtone;
	MediaPlayer mediaPlayer;
	/** The raw resource of the clip last chosen; 0 until one is chosen. */
	int selectedSong=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ringtones);
		
		btnSong1=(Button)findViewById(R.id.btnSong1);
		btnSong10=(Button)findViewById(R.id.btnSong10);
		btnSetRingtone=(Button)findViewById(R.id.btnSetRingtone);
		
		Typeface typeface = Typeface.createFromAsset(this.getAssets(), "SHRUTIB.TTF");
		btnSong1.setTypeface(typeface);
		btnSong10.setTypeface(typeface);
		btnSetRingtone.setTypeface(typeface);
		
		btnSong1.setText(getResources().getString(R.string.mrutunjay_mantra_title));
		btnSong10.setText(getResources().getString(R.string.jyotirling_mantra_title));
		btnSetRingtone.setText(getResources().getString(R.string.set_ringtone_title));
		
		btnSong1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				playSong(R.raw.song1);
			}
		});
		
		btnSong10.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				playSong(R.raw.song10);
			}
		});
		
		btnSetRingtone.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(selectedSong==0) {
					Toast.makeText(MainActivity.this, "Choose a ringtone first", Toast.LENGTH_LONG).show();
				}
				else if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M && !Settings.System.canWrite(MainActivity.this)) {
					// Without the write-settings right the ringtone stays unchanged; the user is
					// sent to grant it and must tap again afterwards.
					startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:"+getPackageName())));
				}
				else {
					RingtoneManager.setActualDefaultRingtoneUri(MainActivity.this, RingtoneManager.TYPE_RINGTONE,
							Uri.parse("android.resource://"+getPackageName()+"/"+selectedSong));
					Toast.makeText(MainActivity.this, "Ringtone set", Toast.LENGTH_LONG).show();
				}
			}
		});
	}
	
	/**
	 * Stops the clip that plays; then plays the chosen clip, unless it was the one playing.
	 */
	void playSong(int song) {
		// This is computed before stopSong clears mediaPlayer, so a tap on the clip now playing
		// only stops it and the same button toggles.
		boolean playing = mediaPlayer!=null && mediaPlayer.isPlaying() && selectedSong==song;
		stopSong();
		// The clip stays chosen even when the tap only stopped it, so the ringtone button can
		// still use it.
		selectedSong=song;
		if(!playing) {
			mediaPlayer=MediaPlayer.create(this, song);
			mediaPlayer.start();
		}
	}
	
	void stopSong() {
		if(mediaPlayer!=null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer=null;
		}
	}
	
	@Override
	public void onBackPressed() {
		// Releases the player before leaving, so the clip does not keep playing after the screen
		// closes.
		stopSong();
		super.onBackPressed();
	}
}
