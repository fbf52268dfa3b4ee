/*
 * Shows a title and a body of text taken from the launching Intent's "Title" and "Details" extras,
 * both drawn in the SHRUTIB.TTF asset font, with two buttons that shrink or grow the body text. A
 * banner ad loads on creation, and an interstitial is requested at the same time so it can be
 * shown when the user presses back.
 */
package com.RalraVex.Shiv;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Display extends Activity {
	
	TextView lblTitle,lblDetails;
	Button btnZoomPlus,btnZoomMinus;
	/**
	 * Body text size in scaled pixels, because setTextSize(float) defaults to sp; each zoom tap
	 * moves it by one, so 18 becomes 17 or 19.
	 */
	int fontsize=18;
	
	private InterstitialAd mInterstitialAd;
	private AdView mAdView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.display);

	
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
	  	
		lblTitle=(TextView)findViewById(R.id.lblTitleGanpatiindfo);
		lblDetails=(TextView)findViewById(R.id.lblGanpatiinfo);
		btnZoomMinus=(Button)findViewById(R.id.zoom_minus);
		btnZoomPlus=(Button)findViewById(R.id.zoom_plus);
		
		btnZoomMinus.setOnClickListener(new View.OnClickListener() {
			
					@Override
					public void onClick(View arg0) {
						fontsize--;
						lblDetails.setTextSize(fontsize);
					}
				});
		
		btnZoomPlus.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				fontsize++;
				lblDetails.setTextSize(fontsize);
			}
		});
		
		
		Typeface typeface = Typeface.createFromAsset(this.getAssets(), "SHRUTIB.TTF");
				
		lblDetails.setTypeface(typeface);
		lblTitle.setTypeface(typeface);
		
		lblDetails.setTextSize(fontsize);
		
		lblTitle.setText(getIntent().getStringExtra("Title"));
		lblDetails.setText(getIntent().getStringExtra("Details"));
		
	}
	    
		
		@Override
	public void onBackPressed(){
	super.onBackPressed();
	
	// The interstitial appears only if the load started in onCreate has finished by now; otherwise
	// leaving the screen shows no ad.
	if(mInterstitialAd.isLoaded()){
		mInterstitialAd.show();
	}
	}
		@Override
		protected void onResume() {
		super.onResume();
		
}

}
