/*
 * Lets the user stamp bitmaps onto a background image. While touchable, each finger-down appends
 * the bitmap last given to addStuff plus the touch point shifted up and left, and onDraw paints
 * every stamp over the image in order. The methods here grow and shrink the three lists together,
 * so index i of each describes one stamp.
 */
package com.lorrero.princesstiny.lib.coloring;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.lorrero.princesstiny.lib.utils.Constant;

import java.util.ArrayList;
import java.util.List;

public class BackgroundView extends ImageView{
	
	public BackgroundView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public float xPressed;
	public float yPressed;
	public Bitmap stuff_to_add;
	public boolean isTouchable = false;
	
	public List<Bitmap> stuff_list = new ArrayList<Bitmap>();
	public List<Float> xPressed_list = new ArrayList<Float>();
	public List<Float> yPressed_list = new ArrayList<Float>();
	
	@Override
	public boolean onTouchEvent(MotionEvent event){
		boolean ret = true;
		if (isTouchable == false) {
			return false;
		}
		float x =event.getX();
		float y =event.getY();
		
		double temp_height = 0;
		
			// The offset is 8% of Constant.SCREEN_H on both axes. On a 1000 px tall screen, a
			// touch at (300, 500) puts the bitmap's top-left at (220, 420).
			temp_height = Constant.SCREEN_H * 0.08;
			
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			xPressed_list.add((float)(x - temp_height));
			yPressed_list.add((float)(y - temp_height));
			
			stuff_list.add(stuff_to_add);
			postInvalidate();
			break;

		default: 
			break;
		}
			
		return ret;
	}
	
	
	

	@Override
	protected void onDraw(Canvas canvas){
		super.onDraw(canvas);
	
			for(int i=0; i<stuff_list.size();i++){
				// The entry is null when no bitmap was set before the touch; it still holds its
				// index in the lists but is skipped here.
				if (stuff_list.get(i) != null) {
					canvas.drawBitmap(stuff_list.get(i), xPressed_list.get(i), yPressed_list.get(i), null);
				}
			}
	}
	
	public void addStuff(Bitmap bmToAdd){
		stuff_to_add = bmToAdd;
	}
	
	public void setIsTouchable(boolean _isTouchable){
		isTouchable = _isTouchable;
		
	}
	
	public void clearLastStuff(){
	
		if (stuff_list.size()> 0) {
			stuff_list.remove(stuff_list.size() - 1);
			xPressed_list.remove(xPressed_list.size() - 1);
			yPressed_list.remove(yPressed_list.size() - 1);
			postInvalidate();
		}
		
	}
	public void clearStuff(){
		
		stuff_list.clear();
		xPressed_list.clear();
		yPressed_list.clear();
		
		postInvalidate();
		
	}

}
