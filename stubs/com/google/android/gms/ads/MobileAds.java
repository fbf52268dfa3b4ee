// Stand-in for Google's ads SDK (an ad service, not rebuilt here): only the members the app calls.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

	/** Nothing to set up: the stand-in serves no ads. */
	public static void initialize(Context context, String appId) {
	}
}
