/*
 * Declares only the Context constructor, so it is built in code rather than inflated from XML.
 */
package com.lorrero.game.lib.adapter;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A frame that wraps a pager page; its first child is the page's object.
 */
public class OutlineContainer extends FrameLayout {

	public OutlineContainer(Context context) {
		super(context);
	}
}
