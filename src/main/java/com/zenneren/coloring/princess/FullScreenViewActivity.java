/*
 * Reads the saved list again and takes the entry at the position extra. It shows the picture
 * decoded to the screen's size and hands its path to ColoringPageActivity.
 */
package com.zenneren.coloring.princess;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lorrero.game.lib.adapter.GridViewImageAdapter;
import com.lorrero.princesstiny.lib.utils.Utils;

/**
 * One saved picture, at the "position" extra in the saved list, with a button that opens it in
 * ColoringPageActivity to be coloured again.
 */
public class FullScreenViewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.full_screen_view);

		// The position must lie inside the list, and with no extra it is 0, the first saved
		// picture.
		final String filePath = Utils.getFilePaths().get(getIntent().getIntExtra("position", 0));
		ImageView imgDisplay = (ImageView) findViewById(R.id.imgDisplay);
		imgDisplay.setImageBitmap(GridViewImageAdapter.decodeFile(filePath,
				getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels));

		findViewById(R.id.btnColor).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(FullScreenViewActivity.this, ColoringPageActivity.class);
				intent.putExtra("mode", "mode saved");
				intent.putExtra("filePaths", filePath);
				startActivity(intent);
				// finish removes this screen, so going back from the page does not return here.
				finish();
			}
		});
	}
}
