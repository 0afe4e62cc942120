/*
 * Feeds a grid of image thumbnails read from file paths. Each cell decodes its file down-sampled
 * to about the cell size, sizes a foreground and a background image view to the same box, and
 * attaches a click listener that opens FullScreenViewActivity at that position. decodeFile does
 * the two-pass bitmap decode and is static, so it needs no adapter instance. Every listener reads
 * and clears the one isClick flag.
 */
package com.lorrero.game.lib.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zenneren.coloring.princess.FullScreenViewActivity;
import com.zenneren.coloring.princess.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class GridViewImageAdapter extends BaseAdapter {

	private Activity _activity;
	private ArrayList<String> _filePaths = new ArrayList<String>();
	private Context mContext;

	/**
	 * Cleared by the first tap and never set back here, so only one tap in the whole grid ever
	 * starts the full-screen activity.
	 */
	private boolean isClick = true; // single click event


	private int imageWidth;


	public GridViewImageAdapter(Activity activity, ArrayList<String> filePaths,
			int imageWidth) {
		this._activity = activity;
		this.mContext = activity.getApplicationContext();
		this._filePaths = filePaths;
		this.imageWidth = imageWidth;
	}

	@Override
	public int getCount() {
		return this._filePaths.size();
	}

	@Override
	public Object getItem(int position) {
		return this._filePaths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View grid;
		if (convertView == null) {
			LayoutInflater inflate = (LayoutInflater) mContext
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			grid = inflate.inflate(R.layout.custom_gallery, parent, false);
		} else {
			grid = convertView;
		}

		// Cells keep a fixed aspect with height at 61% of the width, so a width of 300 gives
		// (int)183.0 = 183.
		int imagez_hieght = (int) (this.imageWidth * 0.61);

		ImageView imgView = (ImageView) grid
				.findViewById(R.id.grid_item_image_choose);

		Bitmap image = decodeFile(_filePaths.get(position), imageWidth,
				imagez_hieght);

		imgView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		imgView.getLayoutParams().height = imagez_hieght;
		imgView.getLayoutParams().width = imageWidth;
		imgView.setImageBitmap(image);

		// A new listener is bound on every call, so a recycled cell always opens the position it
		// now shows.
		imgView.setOnClickListener(new OnImageClickListener(position));

		ImageView imgViewBG = (ImageView) grid
				.findViewById(R.id.grid_item_image);
		imgViewBG.getLayoutParams().height = imagez_hieght;
		imgViewBG.getLayoutParams().width = imageWidth;
		return grid;
	}

	/*
	 * resizing image size
	 */
	
	public static Bitmap decodeFile(String path, int WIDTH, int HIGHT) {

		Bitmap b = null;
		try {
			File f = new File(path);

			int REQUIRED_WIDTH = WIDTH;
			int REQUIRED_HIGHT = HIGHT;
			// The sample size starts at 1, meaning full resolution, and only grows by doubling.
			int scale = 1;

			// Decode image size
			BitmapFactory.Options o = new BitmapFactory.Options();
			// The first pass reads only the header to fill outWidth and outHeight and decodes no
			// pixels, so the stream is reopened for the real decode.
			o.inJustDecodeBounds = true;
			FileInputStream in = new FileInputStream(f);
			BitmapFactory.decodeStream(in, null, o);
			in.close();

			// find the correct scale value. It should be a power of 2

			while (true) {
				// Doubles while one more halving still leaves both sides at or above the target. A
				// 2000x1200 file for 300x183 goes 1, 2, 4 and stops at 4 because 2000/4/2 = 250 is
				// below 300, so it decodes at about 500x300.
				if (o.outWidth / scale / 2 >= REQUIRED_WIDTH
						&& o.outHeight / scale / 2 >= REQUIRED_HIGHT) {
					// Keep getting double the scale till we found a scale which
					// is greater than
					// required
					scale *= 2;
				} else {
					break;
				}
			}

			// Decode with inSampleSize

			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;
			in = new FileInputStream(f);
			b = BitmapFactory.decodeStream(in, null, o2);
			in.close();

		} catch (IOException e) {
			// A missing or unreadable file lands here and the method returns null, which leaves
			// the image view empty.
			e.printStackTrace();
			System.gc();
		}

		return b;
	}

	/*
	 * Image single click event
	 */

	class OnImageClickListener implements View.OnClickListener {

		int _postion;

		public OnImageClickListener(int position) {

			this._postion = position;
		}

		@Override
		public void onClick(View v) {

			if (isClick == true) {
				isClick = false;
				Intent i = new Intent(_activity, FullScreenViewActivity.class);
				// The extra carries the index into this adapter's file list.
				i.putExtra("position", _postion);
				_activity.startActivity(i);
				_activity.finish();
			}

		}
	}

	

}
