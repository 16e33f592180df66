// Stand-in for Google's full-screen ad (com.google.android.gms.ads): it serves no ad, so it is
// never loaded.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
	}

	public void loadAd(AdRequest adRequest) {
	}

	/**
	 * Always false here, even after loadAd.
	 */
	public boolean isLoaded() {
		return false;
	}
}
