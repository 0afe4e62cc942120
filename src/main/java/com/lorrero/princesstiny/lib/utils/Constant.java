/*
 * Static fields that the activities read and write to share state. Prefs.LoadDiffSize fills the
 * screen and SIZE values, and the menu page and the finished bitmap pass between screens.
 */
package com.lorrero.princesstiny.lib.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

/**
 * Values shared by the screens: the screen size, the sizes derived from it, the menu page and the
 * finished picture.
 */
public class Constant {

	/**
	 * Pixels of the display as read when LoadDiffSize ran.
	 */
	public static int SCREEN_W, SCREEN_H;
	/** Set by Prefs.LoadDiffSize once the sizes below are derived from this screen. */
	public static boolean DIFF_SCREEN_SIZE = false;
	/** Pages of art, thumbs_01 and scene_hd_01 up to this number. */
	public static final int TOTAL_IMAGE = 12;
	/** The menu page to reopen. */
	public static int CURRENT_PAGE = 0;
	/** The finished picture that ShowScreenActivity shows and saves. */
	public static Bitmap SHARE_BITMAP;
	/** Set when a picture is finished, so the show screen plays its sound once. */
	public static boolean isSound = false;

	/** Sizes in pixels, derived from the screen by Prefs.LoadDiffSize. */
	public static class SIZE {
		public static int SHARE_BG_ITEM_H, SHARE_BG_ITEM_W;
		public static int SHARE_BRUSH_SIZE;
		public static int SHARE_EARASER_BRUSH_SIZE_H, SHARE_EARASER_BRUSH_SIZE_W;
		public static int SHARE_EARASER_BRUSH_SIZE_H2, SHARE_EARASER_BRUSH_SIZE_W2;
		public static int SHARE_BG_H, SHARE_BG_W;
	}

	public static void setViewSize(Activity activity, int id, int height, int width) {
		// The id must be in the activity's current layout, and requestLayout makes the new size
		// take effect.
		View view = activity.findViewById(id);
		view.getLayoutParams().height = height;
		view.getLayoutParams().width = width;
		view.requestLayout();
	}

	/** Scales the bitmap to exactly newWidth x newHeight. */
	public static Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {
		// Takes height before width, the reverse of createScaledBitmap's order, and the true flag
		// filters the scaled pixels.
		return Bitmap.createScaledBitmap(bm, newWidth, newHeight, true);
	}
}
