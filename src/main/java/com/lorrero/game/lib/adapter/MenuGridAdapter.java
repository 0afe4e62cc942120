/*
 * Builds square menu grid cells from an array of drawable resource ids. Each image is decoded
 * through LoadBitmap with the cell side given at construction, and the image view is shrunk by a
 * padding derived from that side.
 */
package com.lorrero.game.lib.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zenneren.coloring.princess.R;
import com.lorrero.princesstiny.lib.utils.LoadBitmap;

public class MenuGridAdapter  extends BaseAdapter{

	Context mContext;
	 int[] items;
	 int pd;
	 int colWidth, colHeight;
     /**
      * len is used for both width and height, so every cell is square.
      */
     public MenuGridAdapter(Context context, int res_id[], int _pd, int len) { 
          mContext = context; 
          items = res_id;
          pd = _pd;
          colWidth = len;
          colHeight = len;
          
     } 

     @Override 
     public int getCount() { 
          return items.length; 
     } 

     @Override 
     public Object getItem(int arg0) { 
          return null; 
     } 

     @Override 
     public long getItemId(int arg0) { 
          return 0; 
     } 
     
     
     @Override 
     public View getView(int position, View convertView, ViewGroup parent) { 
          View grid; 
          if (convertView == null) {
        	  LayoutInflater inflater 
              = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
               grid = inflater.inflate(R.layout.custom_grid_item, parent, false);
          } else 
               grid = convertView; 
          
          ImageView imageView = (ImageView) grid.findViewById(R.id.grid_item_image);

          Bitmap img = LoadBitmap.decodeSampledBitmapFromResource(mContext.getResources(), items[position], colWidth, colHeight);
          imageView.setImageBitmap(img);
          // The padding is 4% of the cell side on each edge, and the view is shrunk by the same
          // amount. A len of 250 gives pd 10 and a 240x240 view with a 10 px inset on every side.
          int pd = (int)(colHeight* 0.04);
          imageView.setPadding(pd, pd, pd, pd);
          imageView.getLayoutParams().height = colHeight - pd;
          imageView.getLayoutParams().width = colWidth - pd;
          return grid; 
     } 
}
