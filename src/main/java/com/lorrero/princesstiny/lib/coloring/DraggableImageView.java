/*
 * Keeps the stickers in overlayList, drawn in list order over the page, and tracks the gesture in
 * mode. A gesture start copies the active sticker's matrix into its saved matrix, and each move
 * rebuilds the current matrix from that copy plus the whole change since the start, so steps never
 * pile up. startTurn records the starting length and angle that later moves compare against.
 */
package com.lorrero.princesstiny.lib.coloring;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the page and, above it, the stickers. While edit_mode is on, a touch-down on a sticker
 * makes it the active one and a drag moves it; a drag of the active sticker's handle (its rotation
 * bitmap, at its top-right corner), or of two fingers, turns and scales it about its centre.
 */
public class DraggableImageView extends ImageView {

	public boolean edit_mode = false;

	private List<DraggableBitmap> overlayList = new ArrayList<DraggableBitmap>();

	/**
	 * NONE ignores moves, DRAG translates, and TURN scales and rotates.
	 */
	private static final int NONE = 0, DRAG = 1, TURN = 2;
	private int mode = NONE;
	/** Where a drag started; the length and angle of a turn's vector when it started. */
	private float downX, downY, startDist, startAngle;

	public DraggableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public List<DraggableBitmap> getOverlayList() {
		return overlayList;
	}

	/** Puts the sticker at that scale in the middle of the view and makes it the active one. */
	public void addOverlayBitmap(DraggableBitmap bitmap, float scale) {
		// The view must already be laid out, since its size sets the offset. A 200x100 sticker at
		// scale 0.5 in an 800x480 view becomes 100x50 and is moved to (350, 215).
		Matrix m = new Matrix();
		m.postScale(scale, scale);
		m.postTranslate((getWidth() - bitmap.mBitmap.getWidth() * scale) / 2,
				(getHeight() - bitmap.mBitmap.getHeight() * scale) / 2);
		bitmap.setCurrentMatrix(m);
		// Clearing every flag first keeps a single active sticker, which active() relies on by
		// returning the first one it finds.
		for (DraggableBitmap b : overlayList) {
			b.deActivate();
		}
		bitmap.activate();
		overlayList.add(bitmap);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Later entries draw on top, which is why stickerAt searches from the end.
		for (DraggableBitmap b : overlayList) {
			canvas.drawBitmap(b.mBitmap, b.getCurrentMatrix(), null);
			if (edit_mode && b.isActivate()) {
				int w = b.mBitmap.getWidth(), h = b.mBitmap.getHeight();
				drawAt(canvas, b, b.cornerLeftTop, 0, 0);
				drawAt(canvas, b, b.cornerRightBottom, 0, 0);
				drawAt(canvas, b, b.cornerLeftTop, w - b.cornerLeftTop.getWidth(), h - b.cornerLeftTop.getHeight());
				drawAt(canvas, b, b.cornerRightBottom, w - b.cornerRightBottom.getWidth(), h - b.cornerRightBottom.getHeight());
				float[] handle = handlePoint(b);
				canvas.drawBitmap(b.mRotationBitmap, handle[0] - b.mRotationBitmap.getWidth() / 2f,
						handle[1] - b.mRotationBitmap.getHeight() / 2f, null);
			}
		}
	}

	/** Draws a corner bar at (x, y) of the sticker, moved with it. */
	private void drawAt(Canvas canvas, DraggableBitmap b, Bitmap bar, float x, float y) {
		Matrix m = new Matrix();
		m.setTranslate(x, y);
		m.postConcat(b.getCurrentMatrix());
		canvas.drawBitmap(bar, m, null);
	}

	/** The sticker's top-right corner in view coordinates. */
	private float[] handlePoint(DraggableBitmap b) {
		float[] p = { b.mBitmap.getWidth(), 0 };
		b.getCurrentMatrix().mapPoints(p);
		return p;
	}

	private boolean onHandle(DraggableBitmap b, float x, float y) {
		float[] p = handlePoint(b);
		// The hit box is the rotation bitmap's size, centred on the handle point.
		return Math.abs(x - p[0]) <= b.mRotationBitmap.getWidth() / 2f
				&& Math.abs(y - p[1]) <= b.mRotationBitmap.getHeight() / 2f;
	}

	/** The topmost sticker under (x, y), or null. */
	private DraggableBitmap stickerAt(float x, float y) {
		for (int i = overlayList.size() - 1; i >= 0; i--) {
			DraggableBitmap b = overlayList.get(i);
			Matrix inverse = new Matrix();
			// Mapping the touch back through the inverse matrix puts it in the bitmap's own
			// pixels, so turned and scaled stickers are hit by their true outline.
			b.getCurrentMatrix().invert(inverse);
			float[] p = { x, y };
			inverse.mapPoints(p);
			if (p[0] >= 0 && p[1] >= 0 && p[0] < b.mBitmap.getWidth() && p[1] < b.mBitmap.getHeight()) {
				return b;
			}
		}
		return null;
	}

	private DraggableBitmap active() {
		for (DraggableBitmap b : overlayList) {
			if (b.isActivate()) {
				return b;
			}
		}
		return null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!edit_mode) {
			return false;
		}
		float x = event.getX(), y = event.getY();
		DraggableBitmap active = active();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mode = NONE;
			// The handle is tested first, so a touch on it turns the active sticker even where
			// another sticker lies under it.
			if (active != null && onHandle(active, x, y)) {
				startTurn(event, active);
				break;
			}
			// A touch on empty space leaves no sticker active and mode at NONE.
			for (DraggableBitmap b : overlayList) {
				b.deActivate();
			}
			active = stickerAt(x, y);
			if (active != null) {
				active.activate();
				active.setSavedMatrix(active.getCurrentMatrix());
				downX = x;
				downY = y;
				mode = DRAG;
			}
			break;
		// A second finger switches to a two-finger turn from wherever the gesture stands.
		case MotionEvent.ACTION_POINTER_DOWN:
			if (active != null) {
				startTurn(event, active);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == DRAG) {
				Matrix m = new Matrix(active.getSavedMatrix());
				// The offset is the total since the down event. Down at (100, 100) and now at
				// (130, 90) moves the saved position by (30, -10).
				m.postTranslate(x - downX, y - downY);
				active.setCurrentMatrix(m);
			} else if (mode == TURN) {
				float[] v = turnVector(event, active);
				float[] c = centre(active);
				Matrix m = new Matrix(active.getSavedMatrix());
				// Scale and angle are relative to the turn's start. A vector that grows from 100
				// to 150 px while turning from 0 to 90 degrees gives scale 1.5 and a 90 degree
				// turn about the centre.
				float scale = (float) Math.hypot(v[0], v[1]) / startDist;
				m.postScale(scale, scale, c[0], c[1]);
				m.postRotate((float) Math.toDegrees(Math.atan2(v[1], v[0])) - startAngle, c[0], c[1]);
				active.setCurrentMatrix(m);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			// Lifting any finger ends the gesture, and moves after that do nothing until a new
			// down.
			mode = NONE;
			break;
		}
		// Returning true keeps the rest of the gesture coming to this view. When edit_mode is off,
		// the false above lets the touch pass on.
		invalidate();
		return true;
	}

	private void startTurn(MotionEvent event, DraggableBitmap b) {
		// The copy is taken before the vector is computed because centre reads the saved matrix.
		b.setSavedMatrix(b.getCurrentMatrix());
		float[] v = turnVector(event, b);
		startDist = (float) Math.hypot(v[0], v[1]);
		startAngle = (float) Math.toDegrees(Math.atan2(v[1], v[0]));
		mode = TURN;
	}

	/** From the sticker's centre to the finger, or from the first finger to the second. */
	private float[] turnVector(MotionEvent event, DraggableBitmap b) {
		if (event.getPointerCount() > 1) {
			return new float[] { event.getX(1) - event.getX(0), event.getY(1) - event.getY(0) };
		}
		float[] c = centre(b);
		return new float[] { event.getX() - c[0], event.getY() - c[1] };
	}

	/** The sticker's centre where the gesture started, in view coordinates. */
	private float[] centre(DraggableBitmap b) {
		// Using the saved matrix keeps the pivot fixed through the turn while the current matrix
		// changes.
		float[] c = { b.mBitmap.getWidth() / 2f, b.mBitmap.getHeight() / 2f };
		b.getSavedMatrix().mapPoints(c);
		return c;
	}
}
