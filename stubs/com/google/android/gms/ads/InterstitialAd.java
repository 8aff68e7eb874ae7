// Stand-in for the ad SDK's InterstitialAd: the ad service is not rebuilt here. loadAd loads at
// once and tells the listener on the main thread; show only logs the ad unit.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
	private String adUnitId;
	private AdListener adListener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request) {
		// The request is ignored and loading never fails, unlike the SDK, where a load can fail
		// and report an error to the listener; isLoaded turns true before onAdLoaded runs.
		loaded = true;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (adListener != null) {
					adListener.onAdLoaded();
				}
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		// Logs even when loadAd was never called, whereas the SDK shows nothing for an ad that has
		// not loaded.
		Log.i("InterstitialAd", "interstitial shown: " + adUnitId);
	}
}
