/*
 * Shows a menu of two buttons, both in the typeface loaded from the app's assets and labelled with
 * the mantra title strings. Each button starts its own mantra player activity on top of this one.
 */
package com.RalraVex.Shiv;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Sub-menu whose two buttons open the two mantra players.
 */
public class MantraSelection extends Activity {

	Button btnJyotirlingMantra,btnMritunjayMantra;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mantra_selection);
		
		btnJyotirlingMantra=(Button)findViewById(R.id.btnJyotirlingMantra);
		btnMritunjayMantra=(Button)findViewById(R.id.btnMritunjayMantra);
		
		Typeface typeface = Typeface.createFromAsset(this.getAssets(), "SHRUTIB.TTF");
		btnJyotirlingMantra.setTypeface(typeface);
		btnMritunjayMantra.setTypeface(typeface);
		
		btnJyotirlingMantra.setText(getResources().getString(R.string.jyotirling_mantra_title));
		btnMritunjayMantra.setText(getResources().getString(R.string.mrutunjay_mantra_title));
		
		btnJyotirlingMantra.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Starting an activity leaves this menu on the back stack, so back from a player
				// returns here.
				startActivity(new Intent(MantraSelection.this, Jyotirling_mantra.class));
			}
		});
		
		btnMritunjayMantra.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MantraSelection.this, MahaMritunjay_Mantra.class));
			}
		});
	}
}
