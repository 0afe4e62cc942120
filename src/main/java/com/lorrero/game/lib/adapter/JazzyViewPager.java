/*
 * Extends ViewPager with a map from page position to that page's adapter object. A caller that
 * registered an object with setObjectForPosition can later get the child view showing it, through
 * the adapter's isViewFromObject.
 */
package com.lorrero.game.lib.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;

/**
 * A ViewPager with a page transition effect, which keeps each page's object by its position so
 * that the page's view can be found again.
 */
public class JazzyViewPager extends ViewPager {

	/** Standard slides the pages as a plain ViewPager does. */
	public enum TransitionEffect {
		Standard
	}

	private TransitionEffect mEffect = TransitionEffect.Standard;
	private HashMap<Integer, Object> mObjs = new HashMap<Integer, Object>();

	public JazzyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTransitionEffect(TransitionEffect effect) {
		mEffect = effect;
	}

	public void setObjectForPosition(Object obj, int position) {
		// A second call for the same position replaces the object kept before.
		mObjs.put(position, obj);
	}

	/** The child that shows the object kept for the position, or null. */
	public View findViewFromObject(int position) {
		Object o = mObjs.get(position);
		// With nothing stored the loop is skipped and null is returned, and only children
		// currently attached to the pager are searched.
		for (int i = 0; o != null && i < getChildCount(); i++) {
			View v = getChildAt(i);
			if (getAdapter().isViewFromObject(v, o)) {
				return v;
			}
		}
		return null;
	}
}
