// Stand-in for Google Mobile Ads' full-screen ad: an ad service, not rebuilt. It takes a request
// and never fills it, so its listener hears nothing and nothing shows.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
	}

	public void loadAd(AdRequest request) {
	}

	public void show() {
	}
}
