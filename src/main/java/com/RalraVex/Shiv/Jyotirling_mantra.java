/*
 * Plays one bundled mantra recording beside its text, repeating the track a chosen number of times
 * and counting completions. The play button toggles pause and start, the 11/51/101/108 buttons set
 * the target maxcount, and onCompletion, called by MediaPlayer at each track end, raises
 * countMedia and either restarts playback or stops and resets once the target is reached. A
 * phone-state listener pauses playback when a call rings, and onDestroy unregisters it and
 * releases the player. Banner and interstitial ads load on creation; the interstitial appears on
 * back press if ready.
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

public class Jyotirling_mantra extends Activity implements MediaPlayer.OnCompletionListener{
	Button btnPlay,btn11,btn51,btn101,btn108;
	int [] images;
	Timer timer;
	MediaPlayer mediaPlayer;
	TextView lblMantra,lblCount;
	/**
	 * countMedia counts finished plays in the current run and maxcount is the target; the default
	 * of 1 means one play and then stop unless a repeat button is tapped first.
	 */
	int countMedia=0,maxcount=1,count,flag=0;
	boolean playerState = false;
	private InterstitialAd mInterstitialAd;
	private AdView mAdView;
	private PhoneStateListener phoneStateListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jyotirling_mantra);
		mInterstitialAd = new InterstitialAd(this);
	    // set the ad unit ID
	    mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
	 // Load ads into Interstitial Ads
	    mInterstitialAd.loadAd(new AdRequest.Builder().build());
	    
	  //   Look up the AdView as a resource and load a request.
	  	mAdView = (AdView) this.findViewById(R.id.adView);
	  	AdRequest adRequest = new AdRequest.Builder()
	  	  
	  	  .build();
	  	mAdView.loadAd(adRequest);
	
		btnPlay=(Button)findViewById(R.id.btnPlay);
		lblMantra=(TextView)findViewById(R.id.lblMantra);
		btn11=(Button)findViewById(R.id.btn11);
		btn51=(Button)findViewById(R.id.btn51);
		btn101=(Button)findViewById(R.id.btn101);
		btn108=(Button)findViewById(R.id.btn108);
		lblCount=(TextView)findViewById(R.id.lblCount);
		
		Typeface typeface = Typeface.createFromAsset(this.getAssets(), "SHRUTIB.TTF");
		lblMantra.setTypeface(typeface);
		
		lblMantra.setText(getResources().getString(R.string.jyotirling_mantra));
		
		mediaPlayer=new MediaPlayer();
		mediaPlayer.release();
		// Replaces the player made and released on the line above; create() returns an
		// already-prepared player, or null on failure.
		mediaPlayer=MediaPlayer.create(this, R.raw.song10);
		
		mediaPlayer.setOnCompletionListener(this);
	
		btnPlay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
					
				// The player is null when MediaPlayer.create fails, in which case the button does
				// nothing.
				if(mediaPlayer!=null)
				{
					if(mediaPlayer.isPlaying())
					{
						mediaPlayer.pause();
						btnPlay.setBackgroundResource(R.drawable.play);
					}
					else
					{
						mediaPlayer.start();
						btnPlay.setBackgroundResource(R.drawable.pause);
					}
				}
			}
		});
				
				
		btn11.setOnClickListener(new View.OnClickListener() {
					
			@Override
			public void onClick(View v) {
				// Only the target changes; the running count is kept, so a tap during playback
				// counts toward the new target from the current value.
				maxcount=11;
				Toast.makeText(Jyotirling_mantra.this, "Repeat : 11", Toast.LENGTH_LONG).show();
			}
		});
		
		btn51.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				maxcount=51;
				Toast.makeText(Jyotirling_mantra.this, "Repeat : 51", Toast.LENGTH_LONG).show();
			}
		});
		
		
		btn101.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				maxcount=101;
				Toast.makeText(Jyotirling_mantra.this, "Repeat : 101", Toast.LENGTH_LONG).show();
			}
		});
		
		btn108.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				maxcount=108;
				Toast.makeText(Jyotirling_mantra.this, "Repeat : 108", Toast.LENGTH_LONG).show();
			}
		});
		
		// pause playback when a call comes in
		phoneStateListener = new PhoneStateListener() {
	        @Override
	        public void onCallStateChanged(int state, String incomingNumber) {
	          
	            // Only the ringing state is handled; nothing here resumes playback when the call
	            // ends.
	            if (state == TelephonyManager.CALL_STATE_RINGING) {
	            	if(mediaPlayer!=null){
	                if (mediaPlayer.isPlaying()) {
	                	mediaPlayer.pause();
	            		btnPlay.setBackgroundResource(R.drawable.play);
	                    playerState = true;
	                }
	            	}
	            } 
	            super.onCallStateChanged(state, incomingNumber);
	        }
	    };
	    
	    TelephonyManager telephonyManager = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
	    if(telephonyManager != null) {
	        // Listening continues until onDestroy removes the listener.
	        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
	    }
	}
	
	public void onCompletion(MediaPlayer mp) {
		countMedia++;
		lblCount.setText(""+countMedia);
		
		// stop after the chosen number of repeats, otherwise play again
		if(maxcount==countMedia) {
			try {
				mediaPlayer.stop();
				mediaPlayer.prepare();
				countMedia=0;
				maxcount=1;
				btnPlay.setBackgroundResource(R.drawable.play);
			} catch (Exception e) {
				Log.i("TAG", "Exception : "+e);
			}
		}
		else {
			mediaPlayer.start();
		} 
		
		// These checks run after the reset above, so a button is disabled only when the count
		// passes that value on the way to a higher target; with target 51, the eleventh play
		// disables btn11.
		if(countMedia==11) {
			
			btn11.setEnabled(false);
			
		}
		else if(countMedia==51) {
			btn51.setEnabled(false);
			
		}
		else if(countMedia==101) {
			btn101.setEnabled(false);
			
		}
		else if(countMedia==108) {
			btn108.setEnabled(false);
			
		}
		
	
	}
	
   @Override
public void onBackPressed() {
		if(mInterstitialAd.isLoaded()){
	mInterstitialAd.show();
   }
		// Playback is stopped before leaving so audio does not keep going from the finishing
		// activity; the player itself is released later in onDestroy.
		if (mediaPlayer != null && mediaPlayer.isPlaying()) { 
		mediaPlayer.stop();
           
           }
    	super.onBackPressed();
	}
	
   @Override
protected void onResume() {
	super.onResume();
}

   @Override
protected void onDestroy() {
	TelephonyManager telephonyManager = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
	if(telephonyManager != null) {
		telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
	}
	if (mediaPlayer != null) {
		mediaPlayer.release();
	}
	super.onDestroy();
}
}
