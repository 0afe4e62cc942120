/*
 * Pairs a Path with its Paint. The no-argument and colour constructors build a round-capped stroke
 * paint at the width that Prefs holds when the object is made.
 */
package com.lorrero.princesstiny.lib.coloring;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.lorrero.princesstiny.lib.utils.Prefs;

/**
 * A path with the paint it is drawn with.
 */
public class ColoredPath {
	private Paint paint;
	private Path path;

	public ColoredPath(Paint _paint, Path _path) {
		paint = _paint;
		path = _path;
	}

	/** An eraser stroke: opaque white at the eraser width. */
	public ColoredPath() {
		// Erasing paints white over the page rather than clearing pixels.
		this(Color.WHITE, Prefs.eraser_stroke);
	}

	/** A brush stroke in the given colour at the brush width. */
	public ColoredPath(int _color) {
		this(_color, Prefs.color_stroke);
	}

	private ColoredPath(int _color, int width) {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.STROKE);
		// Round joins and caps give a finger stroke smooth ends and corners, and the STROKE style
		// outlines the path instead of filling it.
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeWidth(width);
		paint.setColor(_color);
		path = new Path();
	}

	public Path getPath() {
		return path;
	}

	public Paint getPaint() {
		return paint;
	}

	public void setColor(int _color) {
		paint.setColor(_color);
	}
}
