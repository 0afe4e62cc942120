/*
 * Pairs a bitmap with a colour value; getColor unboxes the Integer that the constructor and
 * setColor always fill.
 */
package com.lorrero.princesstiny.lib.coloring;

import android.graphics.Bitmap;

public class ColoredBitmap {
	public Bitmap bm;
	public Integer color;
	public ColoredBitmap(int _color, Bitmap _bm){
		bm = _bm;
		color = new Integer(_color);
	}
	public Bitmap getBitmap(){
		return bm;
	}
	public int getColor(){
		return color;
	}
	public void setBitmap(Bitmap _bm){
		bm = _bm;
	}
	public void setColor(int _color){
		color = new Integer(_color);
	}
}
