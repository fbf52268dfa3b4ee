// Stand-in for Google's ads SDK (an ad service, not rebuilt here): a plain View that loads
// nothing, so the banner shows as the empty box its layout draws.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The SDK fetches an ad here.
	 */
	public void loadAd(AdRequest request) {
	}
}
