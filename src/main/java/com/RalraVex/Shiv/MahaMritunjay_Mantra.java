/*
 * Android screen that plays a bundled mantra recording on repeat a chosen number of times and
 * shows how many plays have finished. The play button toggles the prepared player, while the 11,
 * 51, 101 and 108 buttons set the target that onCompletion checks after each play. onCompletion
 * counts plays, restarts playback until the target is reached, then stops, re-prepares the player
 * and resets the counters. An incoming call pauses playback. Pressing back shows an interstitial
 * if it has loaded and stops the player, and onDestroy unregisters the call listener and releases
 * the player.
 */
package com.RalraVex.Shiv;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Timer;

public class MahaMritunjay_Mantra extends Activity implements MediaPlayer.OnCompletionListener
{
	Button btn11,btn51,btn101,btn108,btnPlay;
	TextView lblMantra,lblCount;
	Timer timer ;
	int[] images;
	
	/**
	 * Number of plays finished since the last reset; it is shown in lblCount.
	 */
	int countMedia = 0;
	/**
	 * The target number of plays, defaulting to 1 so that a single play stops unless a repeat
	 * button was pressed.
	 */
	int maxcount = 1;
	int flag = 0;
	
	boolean playerState = false;
	/*** Media player instance ***/
	MediaPlayer mediaPlayer;
	
	/*** AD ***/
	private InterstitialAd mInterstitialAd;
	private AdView mAdView;
	private PhoneStateListener phoneStateListener;
	
	int count = 0;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mritunjay_mantra);
		
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		mInterstitialAd.loadAd(new AdRequest.Builder().build());
		
		/*** Calling Ad ***/
		mAdView = (AdView) findViewById(R.id.adView);
	    final AdRequest adRequest = new AdRequest.Builder().build();
	    mAdView.loadAd(adRequest);
	    
		btnPlay = (Button)findViewById(R.id.btnPlay);
		lblMantra = (TextView)findViewById(R.id.lblMantra);
		btn11 	  = (Button)findViewById(R.id.btn11);
		btn51     = (Button)findViewById(R.id.btn51);
		btn101    = (Button)findViewById(R.id.btn101);
		btn108    = (Button)findViewById(R.id.btn108);
		lblCount  = (TextView)findViewById(R.id.lblCount);
		
		Typeface face = Typeface.createFromAsset(getAssets(), "SHRUTIB.TTF");
		lblMantra.setTypeface(face);
		lblMantra.setText(getResources().getString(R.string.mrutunjay_mantra));
		
		/*** Creating media player instance ***/
		mediaPlayer = new MediaPlayer();
		mediaPlayer.release();
		// MediaPlayer.create returns a player that is already prepared, so the play button can
		// call start without preparing first.
		mediaPlayer = MediaPlayer.create(this, R.raw.song1);

		mediaPlayer.setOnCompletionListener(this);
		/*** button click event for start/Pause ***/
	
		btnPlay.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v)
			{
				if(mediaPlayer != null)
				{
					if(mediaPlayer.isPlaying())
					{
						mediaPlayer.pause();
						// changing button image to play button
						btnPlay.setBackgroundResource(R.drawable.play);
					} else
					{
						// Resume song
						mediaPlayer.start();
						
						// changing button image to pause button
						btnPlay.setBackgroundResource(R.drawable.pause);
					} 
				} 
			}
		});
		
		btn11.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				
				// The new target is only read in onCompletion, so it can be changed before or
				// during playback.
				maxcount = 11;
				Toast.makeText(MahaMritunjay_Mantra.this, "Repeat : "+maxcount, Toast.LENGTH_LONG).show();
			}
		});
		
		btn51.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				maxcount = 51;
				Toast.makeText(MahaMritunjay_Mantra.this, "Repeat : "+maxcount, Toast.LENGTH_LONG).show();
			}
		});
		
		btn101.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				maxcount = 101;
				Toast.makeText(MahaMritunjay_Mantra.this, "Repeat : "+maxcount, Toast.LENGTH_LONG).show();
			}
		});
		
		btn108.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				maxcount = 108;
				Toast.makeText(MahaMritunjay_Mantra.this, "Repeat : "+maxcount, Toast.LENGTH_LONG).show();
			}
		});
		
		
		/*
		 * Handle Phone call
		 * If a call comes in while the media player is playing,
		 * playback is paused
		 */
		
		phoneStateListener = new PhoneStateListener()
        {
      	  @Override
      	  public void onCallStateChanged(int state, String incomingNumber) {

      	    // if phone is ringing
      	    if (state == TelephonyManager.CALL_STATE_RINGING) 
      	    {
      	        // Playback is paused only if it is running, and the button image is switched so
      	        // that the next tap resumes it.
      	        if(mediaPlayer != null)
      				{
      					if(mediaPlayer.isPlaying())
      					{
      						playerState = true;
      						mediaPlayer.pause();
      						// changing button image to play button
      						btnPlay.setBackgroundResource(R.drawable.play);
      					} 
      				} 
      	    }

      	    super.onCallStateChanged(state, incomingNumber);
      	  }
        };
            
            /* Register our phone call listener */
          TelephonyManager telephonyManager = (TelephonyManager) this .getSystemService(Context.TELEPHONY_SERVICE);
          if (telephonyManager != null) {
          // The listener stays registered for the life of the activity, and onDestroy removes it
          // with LISTEN_NONE.
          telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
          }
		
	}
	
	@Override
	public void onCompletion(MediaPlayer mp)
	{
		// Each finished play raises the count. Example: with a target of 11, plays 1 to 10 restart
		// the track, and on the 11th the player is stopped and the counters go back to 0 and 1.
		countMedia++;
		lblCount.setText(""+countMedia);
		
		if(maxcount == countMedia)
		{
			try
			{
				mediaPlayer.stop();
				// After stop the player cannot start again until it is prepared, so it is prepared
				// here so that the play button works on the next tap.
				mediaPlayer.prepare();
				countMedia = 0;
				maxcount = 1;
				btnPlay.setBackgroundResource(R.drawable.play);
				
			}catch(Exception e)
			{
				Log.i("TAG", "Exception : "+e);
			}
		}else
		{
			mediaPlayer.start();
		}
		
		
		// These checks run after a reached target has reset the count to 0. A button is therefore
		// disabled only when the count passes its mark on the way to a larger target; for example,
		// with 108 chosen, btn11, btn51 and btn101 are disabled at 11, 51 and 101.
		if(countMedia == 11)
		{
			btn11.setEnabled(false);
		}
		else if(countMedia == 51)
		{
			btn51.setEnabled(false);
		}
		else if(countMedia == 101)
		{
			btn101.setEnabled(false);
		}
		else if(countMedia == 108)
		{
			btn108.setEnabled(false);
		}
	}
	
	@Override
    public void onBackPressed() 
    {
    	// The ad is shown only once it has loaded, and leaving the screen goes ahead either way.
    	if (mInterstitialAd.isLoaded())
    	{
    		mInterstitialAd.show();
        }
    		
		if(mediaPlayer != null)
		{
			if(mediaPlayer.isPlaying())
			{
				// Stops the player when leaving; onDestroy releases it.
				mediaPlayer.stop();
			} 
		}
        super.onBackPressed();
    }
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		/* Unregister our phone call listener and free the player */
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		if (telephonyManager != null) {
			telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
		}
		if (mediaPlayer != null) {
			// Releasing the player frees its resources, and it cannot be used after this.
			mediaPlayer.release();
		}
		super.onDestroy();
	}
}
