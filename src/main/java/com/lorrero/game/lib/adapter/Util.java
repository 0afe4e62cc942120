package com.lorrero.game.lib.adapter;

import android.content.res.Resources;
import android.util.TypedValue;

public class Util {  
	 
  // This methos is used to convert DIP value to pixel. Pixel value is used to define different GUI component dimension like width, height.
  public static int dpToPx(Resources resources, int dp) {
      // E.g. 10 dp at density 2.0 gives 20 px. The cast drops any fraction.
      return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics()); 
  }  
}
