/*
 * Drives BackgroundView's touch handling with one fixed touch at (200, 150) and checks its stamp,
 * x and y lists.
 */
package com.lorrero.princesstiny.lib.coloring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import com.lorrero.princesstiny.lib.utils.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BackgroundViewTest {

	private boolean touch(BackgroundView view, int action) {
		return view.onTouchEvent(MotionEvent.obtain(0, 0, action, 200, 150, 0));
	}

	@Test
	public void touchDownsStampWhileTouchableAndClearsUndo() {
		Constant.SCREEN_H = 500;
		BackgroundView view = new BackgroundView(RuntimeEnvironment.getApplication(), null);
		Bitmap star = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		view.addStuff(star);
		// addStuff alone records nothing, and while the view is not touchable a touch is refused
		// and the lists stay empty.
		assertFalse(touch(view, MotionEvent.ACTION_DOWN));
		assertEquals(0, view.stuff_list.size());

		view.setIsTouchable(true);
		touch(view, MotionEvent.ACTION_DOWN);
		// Only downs stamp, so down, move, down gives two entries, the first stored at (160, 110),
		// 40 px less than the touch on both axes.
		touch(view, MotionEvent.ACTION_MOVE);
		touch(view, MotionEvent.ACTION_DOWN);
		assertEquals(2, view.stuff_list.size());
		assertEquals(star, view.stuff_list.get(0));
		assertEquals(160f, view.xPressed_list.get(0), 0);
		assertEquals(110f, view.yPressed_list.get(0), 0);

		view.clearLastStuff();
		assertEquals(1, view.stuff_list.size());
		assertEquals(1, view.yPressed_list.size());
		view.clearStuff();
		// Undoing after a full clear is allowed and leaves the lists empty.
		view.clearLastStuff();
		assertEquals(0, view.xPressed_list.size());
	}
}
