/*
 * Sets up the home menu: gives ten buttons the SHRUTIB.TTF font and resource captions and sends
 * each tap to another screen, to Display with "Title" and "Details" extras, to a share sheet or to
 * the store app. If ConnectionDetector reports a connection, loadNativeAd fetches a campaign JSON
 * from the AdURL resource in the background, then sets the description text and starts
 * LoadImageNativeAd, whose decoded bitmap reveals the hidden ad views. The campaign fields are
 * written by that background task and read by the UI callbacks and the linearNative click handler.
 * Back opens a dialog instead of leaving at once.
 */
package com.RalraVex.Shiv;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class HomePage extends Activity {

	Button btnRingtone,btnShare,btnRateUs,btnAarti,btnMantra,btnNamavali,btnTandav,btnNatrajStuti;
	Button btnAbout,btnTandavGuj;
	ImageView imgViewNative,imgAd;
	TextView lblNative;
	Animation zoomin,zoomout;
	
	JSONParser jsonParser = new JSONParser();
	ConnectionDetector cd;
		
	Bitmap bitmapNative;
	RelativeLayout linearNative;
	
	/**
	 * Endpoint of the campaign JSON, read from R.string.AdURL in onCreate before loadNativeAd can
	 * be started.
	 */
	String strURLNative;
	
	/**
	 * Written on the background thread by loadNativeAd and read later on the main thread; they
	 * stay null until a fetch succeeds.
	 */
	String strCampaignDescNative,strCampURLNative,strImageURLNative;
	
	/**
	 * JSON keys looked up in the campaign response.
	 */
	private static final String TAG_CampaignURL = "CampaignURL";
	
	private static final String TAG_CampaignDesc = "CampaignDesc";
	
	private static final String TAG_ImageUrl = "ImageURL"; 

	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homepage);
		MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

		lblNative=(TextView)findViewById(R.id.lblNative);
		linearNative=(RelativeLayout)findViewById(R.id.linearNative);
		imgViewNative=(ImageView)findViewById(R.id.imgViewNative);
		imgAd=(ImageView)findViewById(R.id.imgAd);
		// The ad image and its badge stay hidden until LoadImageNativeAd decodes a bitmap, so no
		// empty box shows when offline or when the download fails.
		imgAd.setVisibility(View.GONE);
		imgViewNative.setVisibility(View.GONE);
		
		strURLNative = this.getResources().getString(R.string.AdURL);
		
		cd = new ConnectionDetector(getApplicationContext());

		// Without a connection no fetch starts, so the ad area stays hidden for the life of this
		// screen.
		if (cd.isConnectingToInternet()) {
			new loadNativeAd().execute();
		}
		
		linearNative.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Before the campaign loads, or if it fails, the URL is null and a tap is ignored.
				if(strCampURLNative!=null)
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(strCampURLNative)));
				
			}
		});
		
		
		zoomin = AnimationUtils.loadAnimation(this, R.anim.zoomin);	
		zoomout = AnimationUtils.loadAnimation(this, R.anim.zoomout);
		imgViewNative.setAnimation(zoomin);
		imgViewNative.setAnimation(zoomout);
		// Starting zoomin begins the endless cycle set up by the two listeners below; it runs even
		// while the view is still hidden.
		imgViewNative.startAnimation(zoomin);
		
		// zoom in and zoom out keep restarting each other
		zoomin.setAnimationListener(new Animation.AnimationListener() {

	        @Override
	        public void onAnimationStart(Animation arg0) {

	        }

	        @Override
	        public void onAnimationRepeat(Animation arg0) {
	        }

	        @Override
	        public void onAnimationEnd(Animation arg0) {
	        	imgViewNative.startAnimation(zoomout);
	        }
	    });
		
		zoomout.setAnimationListener(new Animation.AnimationListener() {

	        @Override
	        public void onAnimationStart(Animation arg0) {

	        }

	        @Override
	        public void onAnimationRepeat(Animation arg0) {
	        }

	        @Override
	        public void onAnimationEnd(Animation arg0) {
	        	imgViewNative.startAnimation(zoomin);
	        }
	    });
			
		btnRingtone=(Button)findViewById(R.id.btnRingtones);
		btnShare=(Button)findViewById(R.id.btnShare);
		btnRateUs=(Button)findViewById(R.id.btnRateUs);
		
		btnAarti=(Button)findViewById(R.id.btnAarti);
		btnMantra=(Button)findViewById(R.id.btnMantra);
		btnNamavali=(Button)findViewById(R.id.btnNamavali);
		btnNatrajStuti=(Button)findViewById(R.id.btnNatrajStuti);
		btnAbout=(Button)findViewById(R.id.btnAbout);
		
		btnTandav=(Button)findViewById(R.id.btnTandav);
		btnTandavGuj=(Button)findViewById(R.id.btnTandavGuj);
		
		Typeface typeface = Typeface.createFromAsset(this.getAssets(), "SHRUTIB.TTF");
		btnAarti.setTypeface(typeface);
		btnMantra.setTypeface(typeface);
		btnRingtone.setTypeface(typeface);
		btnNamavali.setTypeface(typeface);
		btnShare.setTypeface(typeface);
		btnRateUs.setTypeface(typeface);
		btnAbout.setTypeface(typeface);
		btnTandav.setTypeface(typeface);
		btnTandavGuj.setTypeface(typeface);
		btnNatrajStuti.setTypeface(typeface);
		
		// Button captions come from string resources, and the same title resources head the
		// Display screens opened below, so labels and headings stay matched.
		btnAarti.setText(this.getResources().getString(R.string.aarti_title));
		btnMantra.setText(this.getResources().getString(R.string.shiv_mantra_title));
		btnRingtone.setText(this.getResources().getString(R.string.ringtone_title));
		btnNamavali.setText(this.getResources().getString(R.string.shiv_108_name_title));
		btnTandav.setText(this.getResources().getString(R.string.shiv_tandav_title));
		btnTandavGuj.setText(this.getResources().getString(R.string.shiv_tandav_gujaraati_title));
		btnNatrajStuti.setText(this.getResources().getString(R.string.natraj_stuti_title));
		btnAbout.setText(this.getResources().getString(R.string.shiv_info_title));
		btnShare.setText(this.getResources().getString(R.string.share_title));
		btnRateUs.setText(this.getResources().getString(R.string.rate_title));
		
		
		btnMantra.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(HomePage.this, MantraSelection.class));
			}
		});
		btnNatrajStuti.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Display reads these two extras by name, so the keys "Title" and "Details" must
				// stay the same on both sides.
				Intent i=new Intent(HomePage.this, Display.class);
				i.putExtra("Title", getResources().getString(R.string.natraj_stuti_title));
				i.putExtra("Details", getResources().getString(R.string.natraj_stuti));
				startActivity(i);
			}
		});
		btnAbout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(HomePage.this, InfoSelection.class));
			}
		});
		
		btnTandav.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i=new Intent(HomePage.this, Display.class);
				i.putExtra("Title", getResources().getString(R.string.shiv_tandav_title));
				i.putExtra("Details", getResources().getString(R.string.shiv_tandav));
				startActivity(i);
			}
		});
		
		btnTandavGuj.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i=new Intent(HomePage.this, Display.class);
				i.putExtra("Title", getResources().getString(R.string.shiv_tandav_gujaraati_title));
				i.putExtra("Details", getResources().getString(R.string.shiv_tandav_gujarati));
				startActivity(i);
			}
		});
		
		btnRingtone.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(HomePage.this, MainActivity.class));
			}
		});
		
		
		btnNamavali.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i=new Intent(HomePage.this, Display.class);
				i.putExtra("Title", getResources().getString(R.string.shiv_108_name_title));
				i.putExtra("Details", getResources().getString(R.string.shiv_108_names));
				startActivity(i);
			}
		});
		
		btnAarti.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i=new Intent(HomePage.this, Display.class);
				i.putExtra("Title", getResources().getString(R.string.aarti_title));
				i.putExtra("Details", getResources().getString(R.string.aarti_hindi));
				startActivity(i);
			}
		});
		
		btnShare.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				// getPackageName() puts this app's own id in the store link, so the shared text
				// follows the package name without editing.
				sendIntent.putExtra(Intent.EXTRA_TEXT, "Om Namah Shivay \n"+" \nDownload Lord Shiv Aarti, Mantra," +
						"108 Namavali, Ringtones, Wallpapers and Live Wallpaper.\n"+
							" \nhttps://play.google.com/store/apps/details?id="+getPackageName());
				sendIntent.setType("text/plain");
				startActivity(sendIntent);
			}
		});
		
		btnRateUs.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The market scheme needs a store app able to handle it; with none installed the
				// tap does nothing.
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+getPackageName())));
				} catch (ActivityNotFoundException e) {
				}
			}
		});
	}
	
	
	@Override
	public void onBackPressed() {
		// Back opens a choice dialog rather than leaving; setCancelable(true) lets back or an
		// outside tap dismiss it and stay on this screen.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(" Sai Baba Ringtones");
		builder
				.setMessage("Download Sai Baba Aarti, Mantra, Chalisa,Namavali, Ringtones, Wallpapers, Live Wallpaper etc...");
		builder.setIcon(R.drawable.saibaba_icon);
		builder.setCancelable(true).setNegativeButton("Exit",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.cancel();
						// Exit closes the dialog and finishes this activity, which is what the
						// default back action would have done.
						HomePage.this.finish();

					}
				});
		builder.setCancelable(true).setPositiveButton("Install",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

						// Install opens the store page of a different, fixed package id rather
						// than this app's.
						startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse("market://details?id="
										+ "com.example.saibaba")));
					}
				});

		AlertDialog alert = builder.create();
		alert.show();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * Fetches the campaign JSON off the main thread; the String type parameters go unused and
	 * doInBackground returns null, since the results go into the outer fields.
	 */
	class loadNativeAd extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected String doInBackground(String... args) {
			ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		
			// An empty parameter list is sent; a null result means no campaign, and the fields
			// keep whatever they held before.
			JSONObject json = jsonParser.makeHttpRequest(strURLNative,"GET", params);
			
			if (json != null) {
				try {
					Log.i("TAG", "JSON:" + json);
					
					// getString throws JSONException for a missing key, so a missing key stops the
					// assignments at that point and leaves that field and the later ones unset;
					// the exception is only printed.
					strCampURLNative = json.getString(TAG_CampaignURL);
					strCampaignDescNative = json.getString(TAG_CampaignDesc);
					strImageURLNative = json.getString(TAG_ImageUrl);
					Log.i("TAG", "Camp Des :" + strCampaignDescNative);
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(String args) {
			super.onPostExecute(args);
			
			try {
				// onPostExecute already runs on the main thread, so this Runnable runs at once,
				// and any exception it throws is swallowed, leaving the ad hidden.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						lblNative.setText(Html.fromHtml(strCampaignDescNative));
						// The image load starts only after the description is set, chaining the
						// second task to the first.
						new LoadImageNativeAd().execute(strImageURLNative);
					}
				});
			} catch (Exception e) {

			}
		}

		private class LoadImageNativeAd extends AsyncTask<String, String, Bitmap> {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			/**
			 * Decodes the bitmap straight from the URL stream; on any exception the shared
			 * bitmapNative field, still null after a first failure, is returned.
			 */
			protected Bitmap doInBackground(String... args) {
				try {
					InputStream in = (InputStream) new URL(
							args[0]).getContent();
					bitmapNative = BitmapFactory.decodeStream(in);
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
				return bitmapNative;
			}

			protected void onPostExecute(Bitmap image) {
				// A null bitmap, from a failed download or decode, leaves the image views hidden.
				if (image != null) {
					imgViewNative.setVisibility(View.VISIBLE);
					lblNative.setVisibility(View.VISIBLE);
					imgAd.setVisibility(View.VISIBLE);
					lblNative.setSelected(true);
					imgViewNative.setImageBitmap(image);

				} 
			}
		}

	}
	
}
