/*
 * Each public method hands a fade or a horizontal slide to show or hide, which set the 300 ms
 * duration and the visibility.
 */
package com.zenneren.coloring.princess;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Shows and hides panels. A "show" makes the view VISIBLE and animates it in; a "hide" animates
 * it out and leaves it INVISIBLE, so a panel's state never rests on an animation running.
 */
public class AnimUtils {

	private static final long DURATION = 300;

	public static void FadeOutAnimationOn(View v, Context c) {
		show(v, new AlphaAnimation(0, 1));
	}

	public static void FadeOutAnimationOff(View v, Context c) {
		hide(v, new AlphaAnimation(1, 0));
	}

	/** In from the right. */
	public static void slideToLeft_RightPanel(View v, Context c) {
		show(v, slide(1, 0));
	}

	/** Out to the right. */
	public static void slideToRight_RightPanel(View v, Context c) {
		hide(v, slide(0, 1));
	}

	public static void slideToLeft_ColorView(View v, Context c) {
		show(v, slide(1, 0));
	}

	public static void slideToRight_ColorView(View v, Context c) {
		hide(v, slide(0, 1));
	}

	/** In from the left. */
	public static void slideToRight_LeftPanel(View v, Context c) {
		show(v, slide(-1, 0));
	}

	/** Out to the left. */
	public static void slideToLeft_LeftPanel(View v, Context c) {
		hide(v, slide(0, -1));
	}

	/** Moves the view horizontally, from and to fractions of its own width. */
	private static Animation slide(float from, float to) {
		// Fractions are of the view's own width. slide(1, 0) on a 200 px panel starts 200 px to
		// the right and ends in place, and the vertical offset stays 0.
		return new TranslateAnimation(Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, to,
				Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
	}

	private static void show(View v, Animation a) {
		a.setDuration(DURATION);
		// The view is made visible before the animation starts, or it would not be drawn while the
		// animation runs.
		v.setVisibility(View.VISIBLE);
		v.startAnimation(a);
	}

	private static void hide(View v, Animation a) {
		a.setDuration(DURATION);
		v.startAnimation(a);
		// The view turns invisible at once, yet a parent still draws a child that has an
		// animation, so the slide or fade plays out before the view disappears.
		v.setVisibility(View.INVISIBLE);
	}
}
