/*
 * Static settings. LoadPrefs copies them from the private prefs file, the setters change them in
 * memory only, and LoadDiffSize fills Constant's screen and SIZE fields.
 */
package com.lorrero.princesstiny.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;

/**
 * The stored settings, and the screen size with the sizes derived from it.
 */
public class Prefs {

	public static boolean isSound = true;
	/** Only a purchase would set this; nothing in the app does, so ads stay on. */
	public static boolean isNoAds = false;
	/** Widths in pixels of a brush and an eraser stroke. */
	public static int color_stroke = 10, eraser_stroke = 10;

	public static void LoadPrefs(Context context) {
		// Each default equals the field's initial value, so a missing key leaves the setting as
		// first declared.
		SharedPreferences prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
		isSound = prefs.getBoolean("isSound", true);
		isNoAds = prefs.getBoolean("isNoAds", false);
		color_stroke = prefs.getInt("color_stroke", 10);
		eraser_stroke = prefs.getInt("eraser_stroke", 10);
	}

	public static boolean getNoAds() {
		return isNoAds;
	}

	/**
	 * Only the static field changes and nothing here writes it to the prefs file. ColoredPath
	 * reads it when the next stroke is made.
	 */
	public static void setColor_stroke(int stroke) {
		color_stroke = stroke;
	}

	public static void setEraser_stroke(int stroke) {
		eraser_stroke = stroke;
	}

	/**
	 * Reads the display's size and derives the button, panel and frame sizes from it. E.g. 800x480
	 * gives buttons of 72 px and size panels of 120x72.
	 */
	public static void LoadDiffSize(Context context) {
		// The pixel counts follow the orientation at the time of the call, so the derived sizes
		// fit that orientation.
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		Constant.SCREEN_W = dm.widthPixels;
		Constant.SCREEN_H = dm.heightPixels;
		Constant.DIFF_SCREEN_SIZE = true;

		Constant.SIZE.SHARE_BRUSH_SIZE = (int) (Constant.SCREEN_W * 0.09);
		Constant.SIZE.SHARE_EARASER_BRUSH_SIZE_H = (int) (Constant.SCREEN_H * 0.15);
		Constant.SIZE.SHARE_EARASER_BRUSH_SIZE_W = (int) (Constant.SCREEN_W * 0.15);
		Constant.SIZE.SHARE_EARASER_BRUSH_SIZE_H2 = Constant.SIZE.SHARE_EARASER_BRUSH_SIZE_H;
		Constant.SIZE.SHARE_EARASER_BRUSH_SIZE_W2 = Constant.SIZE.SHARE_EARASER_BRUSH_SIZE_W;
		// Casting truncates: on 800x480 the frame here is 355 high and 592 wide, from 355.2 and
		// 592.0.
		Constant.SIZE.SHARE_BG_ITEM_H = (int) (Constant.SCREEN_H * 0.74);
		Constant.SIZE.SHARE_BG_ITEM_W = (int) (Constant.SCREEN_W * 0.74);
		Constant.SIZE.SHARE_BG_H = Constant.SCREEN_H;
		Constant.SIZE.SHARE_BG_W = Constant.SCREEN_W;
	}
}
