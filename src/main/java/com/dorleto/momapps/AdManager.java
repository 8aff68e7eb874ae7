/*
 * Builds an interstitial ad, starts loading it, and shows it once loading finishes. The ad object
 * is returned to the caller right away.
 */
package com.dorleto.momapps;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdManager {

	public static InterstitialAd loadAdMobInterstitial(Context context) {
		// Create an ad.

		final InterstitialAd iAd = new InterstitialAd(context);
		iAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		// Showing happens in the load callback, so callers need not wait or call show themselves.
		iAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				if (iAd.isLoaded()) {
					iAd.show();
				} 
			}
		});
		// Create ad request.
		AdRequest adRequest = new AdRequest.Builder().build();
		// Begin loading your interstitial.
		iAd.loadAd(adRequest);

		return iAd;
	}

}
