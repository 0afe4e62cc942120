/*
 * Keeps the page as given in original and a mutable copy in bitmap that fills write to. fill reads
 * both: outlines are tested against original and regions against bitmap's current colours. The
 * view measures to the bitmap's size, so touch coordinates are bitmap pixels.
 */
package com.lorrero.princesstiny.lib.coloring;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows the black-and-white page and, while touchable, fills the region under a touch-down with
 * the current colour. The page's non-white pixels are the outlines that bound every region.
 */
public class FillColorView extends View {

	/** The page as given, and the page as coloured so far. */
	private Bitmap original, bitmap;
	private int color;
	private boolean isTouchable = false;
	private boolean isStart = false;

	public FillColorView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setColor(int _color) {
		color = _color;
	}

	public void setIsTouchable(boolean _isTouchable) {
		isTouchable = _isTouchable;
	}

	public void setIsStart(boolean _isStart) {
		isStart = _isStart;
	}

	public void setBitmap(Bitmap bm) {
		original = bm;
		resetBitmap();
		requestLayout();
	}

	/** Brings back the page as it was given. */
	public void resetBitmap() {
		// Needs setBitmap to have run, since it copies original. The copy is a mutable ARGB_8888
		// bitmap so that setPixels in fill works, and original stays unchanged.
		bitmap = original.copy(Bitmap.Config.ARGB_8888, true);
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (bitmap == null) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} else {
			// The specs are ignored so that each view pixel is one bitmap pixel, which fill's use
			// of raw touch coordinates needs.
			setMeasuredDimension(bitmap.getWidth(), bitmap.getHeight());
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (bitmap != null) {
			canvas.drawBitmap(bitmap, 0, 0, null);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isTouchable || bitmap == null) {
			return false;
		}
		// Only the touch-down fills. True is still returned, so the rest of the gesture is
		// consumed here.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			fill((int) event.getX(), (int) event.getY());
		}
		return true;
	}

	/**
	 * Colours the 4-connected region of the touched pixel's colour. Outline pixels are never
	 * coloured, so a touch on one, or outside the page, changes nothing.
	 */
	private void fill(int x, int y) {
		int w = bitmap.getWidth(), h = bitmap.getHeight();
		if (x < 0 || y < 0 || x >= w || y >= h) {
			return;
		}
		int[] page = new int[w * h], pixels = new int[w * h];
		original.getPixels(page, 0, w, 0, 0, w, h);
		bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
		int start = y * w + x, target = pixels[start];
		// When the region already has the colour nothing would change. The push test below also
		// relies on coloured pixels no longer matching target.
		if (page[start] != Color.WHITE || target == color) {
			return;
		}
		// Each pixel is coloured as it is pushed, so none is pushed twice.
		int[] stack = new int[w * h];
		int top = 0;
		pixels[start] = color;
		stack[top++] = start;
		while (top > 0) {
			int p = stack[--top];
			// Left and right neighbours are dropped at a row's edges so a fill never wraps. With w
			// at 640, pixel 640 (x 0, y 1) has no left neighbour, and up or down neighbours out of
			// range fail the bounds test.
			int[] next = { p % w > 0 ? p - 1 : -1, p % w < w - 1 ? p + 1 : -1, p - w, p + w };
			for (int q : next) {
				if (q >= 0 && q < pixels.length && pixels[q] == target && page[q] == Color.WHITE) {
					pixels[q] = color;
					stack[top++] = q;
				}
			}
		}
		bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
		invalidate();
	}
}
