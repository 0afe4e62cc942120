/*
 * Decodes a drawable resource twice: first for its size only, then with a sample size chosen from
 * that size.
 */
package com.lorrero.princesstiny.lib.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class LoadBitmap {

	/**
	 * Decodes the resource downsampled by the largest power of two that keeps it at least
	 * reqWidth x reqHeight. E.g. 640x400 for 200x200 gives a sample size of 2.
	 */
	public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// A bounds-only decode fills outWidth and outHeight without allocating pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(res, resId, options);

		int inSampleSize = 1;
		// For 1600x1200 at 300x300, halving to 800x600 and then 400x300 still fits but 200x150
		// does not, so the sample size is 4.
		while (options.outWidth / (inSampleSize * 2) >= reqWidth
				&& options.outHeight / (inSampleSize * 2) >= reqHeight) {
			inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = inSampleSize;
		return BitmapFactory.decodeResource(res, resId, options);
	}
}
