// Stand-in for Google Mobile Ads' ad listener: an ad service, not rebuilt. The stand-in ads are
// never filled, so onAdLoaded never comes.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}
}
