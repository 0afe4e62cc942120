/*
 * Sizes a grid to three columns, each a third of the screen wide, and fills it from the saved
 * list.
 */
package com.zenneren.coloring.princess;

import android.app.Activity;
import android.os.Bundle;
import android.widget.GridView;

import com.lorrero.game.lib.adapter.GridViewImageAdapter;
import com.lorrero.princesstiny.lib.utils.Utils;

/**
 * The saved pictures in a grid of three columns; a tap opens one in FullScreenViewActivity.
 */
public class GalleryActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery);

		GridView gridView = (GridView) findViewById(R.id.grid_view);
		int columnWidth = getResources().getDisplayMetrics().widthPixels / 3;
		// The same width goes to both the grid and the adapter so that each cell fits a column:
		// 480 px gives 160.
		gridView.setColumnWidth(columnWidth);
		gridView.setAdapter(new GridViewImageAdapter(this, Utils.getFilePaths(), columnWidth));
	}
}
