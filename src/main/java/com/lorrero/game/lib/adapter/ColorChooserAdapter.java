/*
 * Feeds a GridView one square ImageView per colour string, each filled by a ColorDrawable parsed
 * from that string, with the side taken from the grid's column width and the padding from the
 * constructor.
 */
package com.lorrero.game.lib.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

/**
 * Adapter over "#RRGGBB" colours: one square cell each, filled with its colour inside a padding
 * of pd px.
 */
public class ColorChooserAdapter extends BaseAdapter {

	Context mContext;
	String[] colors;
	int pd;

	public ColorChooserAdapter(Context context, String[] _colors, int _pd) {
		mContext = context;
		colors = _colors;
		pd = _pd;
	}

	@Override
	public int getCount() {
		return colors.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView cell;
		// Only a new cell gets its size and padding, and a recycled cell keeps them and just takes
		// the new colour. The parent must be a GridView, because its column width sets the side.
		if (convertView == null) {
			cell = new ImageView(mContext);
			int side = ((GridView) parent).getColumnWidth();
			cell.setLayoutParams(new AbsListView.LayoutParams(side, side));
			cell.setScaleType(ImageView.ScaleType.FIT_XY);
			cell.setPadding(pd, pd, pd, pd);
		} else
			cell = (ImageView) convertView;
		// Color.parseColor throws IllegalArgumentException for a string it cannot parse.
		cell.setImageDrawable(new ColorDrawable(Color.parseColor(colors[position])));
		return cell;
	}
}
