/*
 * Supplies the cells of a colour picker grid. Each cell shows the drawable whose resource id sits
 * at that position in the array, sized as a square from the screen width. A second overlay image
 * is shown only on the cell whose position was last passed to setLastSelectedCol.
 */
package com.lorrero.game.lib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zenneren.coloring.princess.R;
import com.lorrero.princesstiny.lib.utils.Constant;

public class ColorListAdapter extends BaseAdapter {
	Context mContext;
	 int[] items;
	public ColorListAdapter(Context context, int[] color_images) {
		this.mContext = context;;
		items = color_images;
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	/**
	 * Starts at -1, which matches no position, so no overlay shows at first. The setter does not
	 * redraw, so a new value appears only when the grid next binds its cells.
	 */
	int lastSelectedCol = -1;
	public void setLastSelectedCol(int pos){
		lastSelectedCol = pos;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View grid;
		if (convertView == null) {
			LayoutInflater inflater 
			                          = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			grid = inflater.inflate(R.layout.custom_color_grid_item, parent, false);
		} else
			grid = convertView;
		
		ImageView imageView = (ImageView) grid.findViewById(R.id.grid_item_image);
		imageView.setImageResource(items[position]);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		ViewGroup.LayoutParams vLayoutParams = imageView.getLayoutParams();
		// The side is 7.8% of Constant.SCREEN_W; a 1080 px screen gives (int)84.24 = 84 px, and
		// the width copies it to keep the icon square.
		vLayoutParams.height = (int)(Constant.SCREEN_W * 0.078);
		vLayoutParams.width = vLayoutParams.height;
		imageView.setLayoutParams(vLayoutParams);
		
		int pdTop = (int)(0.02 * vLayoutParams.height);
		imageView.setPadding(0, pdTop, 0, 0);

		
		ImageView imageView_choose = (ImageView) grid.findViewById(R.id.grid_item_image_choose);
		// The overlay gets the very same LayoutParams object as the icon, so it takes the icon's
		// size and padding.
		imageView_choose.setLayoutParams(vLayoutParams);
		imageView_choose.setPadding(0, pdTop, 0, 0);
		if(position == lastSelectedCol){
			imageView_choose.setVisibility(View.VISIBLE);
		}else{
			imageView_choose.setVisibility(View.GONE);
		}
		return grid;
	}

}
