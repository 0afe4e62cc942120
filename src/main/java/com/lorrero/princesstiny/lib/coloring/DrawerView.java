/*
 * A finger-drawing canvas. Touch and move events extend currentPath, and onDraw paints every
 * ColoredPath in the paths list with its own Paint. newLine starts a fresh ColoredPath and adds it
 * to the list, so a stroke shows on screen only once its path is in the list. onButtonPress
 * empties everything, while EraseColor resets only the current path.
 */
package com.lorrero.princesstiny.lib.coloring;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lorrero.princesstiny.lib.utils.SoundDude;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class DrawerView extends View{

	public static int LINE_COLOR = 0;
	public boolean isTouchable = true;
	
	public List<ColoredPath> paths = new ArrayList<ColoredPath>();
	public ColoredPath currentPath;
	Context mContext;
	
	@SuppressLint("NewApi")
	public DrawerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		currentPath = new ColoredPath(new Paint(), new Path());
		
		// Hardware layers exist from API 11 onward, so older devices keep the default layer type.
		if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
			setLayerType(View.LAYER_TYPE_HARDWARE, null);
		}
	}
	
	public void newLine(int _color){
		System.out.println("in newLine method");
		// A value of -1 selects ColoredPath's no-argument constructor instead of being passed on
		// as a colour.
		if (_color == -1) {
			currentPath = new ColoredPath();
		} else {
			currentPath = new ColoredPath(_color);
		}
		paths.add(currentPath);
	}
	
	public void setColor(int _color){
		currentPath.setColor(_color);
	}
	
	
	public void onButtonPress(){
		currentPath.getPath().reset();
		paths.clear();
		postInvalidate();
	}
	
	public void EraseColor(){
		currentPath.getPath().reset();
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas){
		Iterator<ColoredPath> itr = paths.iterator();
		while(itr.hasNext()){
			ColoredPath cp = itr.next();
			canvas.drawPath(cp.getPath(), cp.getPaint());
		}
	}
	
	/**
	 * Merges every stroke in paths into a fresh Path and leaves the stored paths unchanged.
	 */
	public Path getLastPath(){
		Path path = new Path();
		for(int i =0; i<paths.size(); i++){
			Path p = paths.get(i).getPath();
			path.addPath(p);
		}
		return path;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event){
		if (isTouchable == false) {
			return false;
		}
		boolean ret = false;
		
		float x =event.getX();
		float y =event.getY();

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			currentPath.getPath().moveTo(x, y);
			// play a random sound effect from raw/sf_1 .. raw/sf_30
			Random rand = new Random();
			// nextInt(30) gives 0 to 29, so the resource name suffix runs from 1 to 30;
			// getIdentifier returns 0 when no such raw resource exists.
			int randomNum = rand.nextInt(30) + 1;
			String soundName = "sf_" + randomNum;
			int soundId = mContext.getResources().getIdentifier(soundName,
					"raw", mContext.getPackageName());
			SoundDude.btnSound(mContext, soundId);
			
			// Returns before postInvalidate, since a lone moveTo adds nothing visible; returning
			// true keeps the following move and up events coming to this view.
			return true;
			
		case MotionEvent.ACTION_MOVE:
			// The batched historical samples are appended, then the event's own x and y.
			int len = event.getHistorySize();
			for (int i=0; i<len; i++) {
				currentPath.getPath().lineTo(event.getHistoricalX(i), event.getHistoricalY(i));
			}
			currentPath.getPath().lineTo(x, y);
			ret = true;
			break;
			
		case MotionEvent.ACTION_UP:
			ret = true;
			break;
			
		default: 
			// Any other action, such as a cancel, returns false and skips the redraw.
			return ret;
		
		}
		postInvalidate();
		
		return ret;
	}
	
	public void setIsTouchable(boolean _isTouchable){
		isTouchable = _isTouchable;
	}
	
	public void setTouchable(boolean _isTouchable){
		isTouchable = _isTouchable;
	}

}
