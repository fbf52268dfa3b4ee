/*
 * Menu screen with three buttons in the SHRUTIB.TTF font, each opening Display with a title and
 * text taken from string resources, covering general information, Shivratri and the Jyotirlings.
 * Each Intent carries the "Title" and "Details" extras that Display reads, so the key names here
 * must match that screen.
 */
package com.RalraVex.Shiv;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class InfoSelection extends Activity {

	Button btnAboutShiv,btnShivratri,btnJyotirling;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must contain the three button ids looked up below; findViewById returns null
		// for a missing id and the later calls on it would fail.
		setContentView(R.layout.about_shivji_selection);
		
		btnAboutShiv=(Button)findViewById(R.id.btnAboutShiv);
		btnShivratri=(Button)findViewById(R.id.btnShivratri);
		btnJyotirling=(Button)findViewById(R.id.btnJyotirling);
		
		Typeface typeface = Typeface.createFromAsset(this.getAssets(), "SHRUTIB.TTF");
		btnAboutShiv.setTypeface(typeface);
		btnShivratri.setTypeface(typeface);
		btnJyotirling.setTypeface(typeface);
		
		btnAboutShiv.setText(getResources().getString(R.string.shiv_info_title));
		btnShivratri.setText(getResources().getString(R.string.about_shivratri_title));
		btnJyotirling.setText(getResources().getString(R.string.about_jyotirling_title));
		
		// The same title resource labels the button and is passed as the Display heading, so both
		// change together.
		btnAboutShiv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i=new Intent(InfoSelection.this, Display.class);
				i.putExtra("Title", getResources().getString(R.string.shiv_info_title));
				i.putExtra("Details", getResources().getString(R.string.shiv_information));
				startActivity(i);
			}
		});
		
		
		btnShivratri.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i=new Intent(InfoSelection.this, Display.class);
				i.putExtra("Title", getResources().getString(R.string.about_shivratri_title));
				i.putExtra("Details", getResources().getString(R.string.shivratri_mas_info));
				startActivity(i);
			}
		});
		
		btnJyotirling.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i=new Intent(InfoSelection.this, Display.class);
				i.putExtra("Title", getResources().getString(R.string.about_jyotirling_title));
				i.putExtra("Details", getResources().getString(R.string.shiv_jyotirling_info));
				startActivity(i);
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
}
}
