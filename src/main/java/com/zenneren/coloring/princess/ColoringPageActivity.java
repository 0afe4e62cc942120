/*
 * Runs a full-screen coloring page. A bundled scene or a saved image file is shown on top, and a
 * cleaned copy of it fills a flood-fill layer sized to 80% of the screen. A freehand drawing layer
 * and draggable sticker overlays sit alongside the fill layer, and setViewTouchable lets only one
 * of the three take touches at a time. Toggle buttons open side panels for colors, stickers, brush
 * size and eraser size. CloseOpenedView keeps at most one of those panels open by clicking every
 * other checked toggle closed. Color choice is held in two shared fields: ColorChoosing picks the
 * palette array, 1 for the grid and 2 for the horizontal list, and lastSelectedCol indexes into
 * it.
 */
package com.zenneren.coloring.princess;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.lorrero.game.lib.adapter.ColorChooserAdapter;
import com.lorrero.game.lib.adapter.ColorListAdapter;
import com.lorrero.princesstiny.lib.coloring.DraggableBitmap;
import com.lorrero.princesstiny.lib.coloring.DraggableImageView;
import com.lorrero.princesstiny.lib.coloring.DrawerView;
import com.lorrero.princesstiny.lib.coloring.FillColorView;
import com.lorrero.princesstiny.lib.utils.Constant;
import com.lorrero.princesstiny.lib.utils.Prefs;
import com.lorrero.princesstiny.lib.utils.SoundDude;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import it.sephiroth.android.library.widget.HListView;

import java.lang.ref.WeakReference;
import java.util.Random;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class ColoringPageActivity extends Activity {
	
	
	private AdView adView;
	private InterstitialAd interstitialAd;
	
	private ImageView btn_share_photo_album;
	public Boolean sound = false; 
	/**
	 * temp and xClose are decoded once in onCreate and handed to every sticker created from the
	 * stuff chooser.
	 */
	Bitmap temp, xClose, rotateBitmap;

	/**
	 * Top image layer. It holds the page bitmap and the list of draggable sticker overlays, and
	 * its edit_mode flag decides whether the stickers react to touch.
	 */
	private DraggableImageView img;

	/**
	 * Both are 80% of the screen size, set in onCreate and again in setSize. They size the fill
	 * view, draw view and both chooser grids.
	 */
	private int imgHeight = 0, imgWidth = 0;
	private DrawerView mDrawView;
	private FillColorView fillView;
	private HListView mListView;
	private ToggleButton btn_fill_color, btn_brush, btn_eraser, btn_color_list,
			btn_clear_page, btn_share_coloring, btn_pages, btn_add_stuff;
	private Button btn_sound_coloring;
	private View view_share, view_brush_size, view_eraser_size, view_dialog,
			layout_btn_add_stuff;
	private GridView color_chooser, stuff_chooser;
	/**
	 * lastSelectedCol must stay a valid index into the palette that ColorChoosing selects.
	 * lastSelectedTool uses the setViewTouchable codes, and its default of 3 matches the fill mode
	 * that onCreate turns on.
	 */
	private int lastSelectedCol = 0, lastSelectedTool = 3, ColorChoosing;
	private ImageView dialog_bg, btn_yes, btn_no;
	private View frame_dialog;
	private ColorListAdapter colorListAdapter;
	private Context mContext;
	private RelativeLayout colored_image;
	
	private RelativeLayout main_layout;

	/**
	 * Grid palette, used when ColorChoosing is 1.
	 */
	private String[] allColors;
	/**
	 * List palette, used when ColorChoosing is 2. Its first entry is the starting and post-clear
	 * color.
	 */
	private String[] allColors2;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setContentView must run before any findViewById below, since each lookup depends on this
		// layout.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coloring_activity);
		main_layout = (RelativeLayout) findViewById(R.id.main_layout);
		
		adView = new AdView(getApplicationContext());
		
		adView.setAdUnitId(getString(R.string.banner)); 
		adView.setAdSize(AdSize.BANNER);
		
		interstitialAd = new InterstitialAd(getApplicationContext());
		interstitialAd.setAdUnitId(getString(R.string.popup));
		// A single request object is reused for both the banner and the interstitial load.
		AdRequest request_i=new AdRequest.Builder().build();
		
		
		RelativeLayout.LayoutParams adViewParams =  new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		adViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 10);
		adView.setLayoutParams(adViewParams);
		main_layout.addView(adView);
		
		// Ads load only when the no-ads preference is off. The interstitial shows itself as soon
		// as it finishes loading, so it pops up over the page without any user action.
		if(!Prefs.getNoAds()){
			interstitialAd.loadAd(request_i);
			adView.loadAd(request_i);
			interstitialAd.setAdListener(new AdListener() {				
				public void onAdLoaded() {
					interstitialAd.show();
				}
			});
		}
		
		mContext = getApplicationContext();
		Prefs.LoadPrefs(getApplicationContext());
		
		img = (DraggableImageView) findViewById(R.id.image_color);
		
		//Set size for coloring scene
		imgHeight = (int) (Constant.SCREEN_H * 0.8);
		imgWidth = (int) (Constant.SCREEN_W * 0.8);
		
		allColors = getResources().getStringArray(R.array.color_list);
		allColors2 = getResources().getStringArray(R.array.color_list2);
		// Starts on the list palette, matching the allColors2[0] color given to both drawing
		// layers just below.
		ColorChoosing = 2;

		// Load the page either from the bundled scenes or from a saved file
		Bitmap bm = null;
		// The launching intent must carry a "mode" extra. "mode new" loads drawable
		// scene_hd_<imageName>; any other value decodes the file at the "filePaths" extra and
		// hides the top image layer.
		if (getIntent().getStringExtra("mode").equals("mode new")) {
			String imageName = getIntent().getStringExtra("imageName");
			Log.v("", "aaaaaa" + imageName);
			// getIdentifier returns 0 when no drawable with that name exists.
			int resID = getResources().getIdentifier("scene_hd_" + imageName, "drawable",
					getPackageName());
			
			bm = BitmapFactory.decodeResource(this.getResources(), resID);
			
		} else {
			String filePaths = getIntent().getStringExtra("filePaths");

			bm = BitmapFactory.decodeFile(filePaths);
			img.setVisibility(View.GONE);
		}

		xClose = BitmapFactory.decodeResource(getResources(),
				R.drawable.exit_x);
		temp = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.testbg);

		mDrawView = (DrawerView) findViewById(R.id.drawerView);
		mDrawView.newLine(Color.parseColor(allColors2[0]));
		
		fillView = (FillColorView) findViewById(R.id.fillView);
		fillView.setColor(Color.parseColor(allColors2[0]));

		
		// The page is scaled to the drawing area before it is shown, and again before the fill
		// copy is made.
		bm = Constant.getResizedBitmap(bm, imgHeight, imgWidth);

		// Coloring begins in fill mode, so only the fill layer takes touches.
		setViewTouchable(3);
		
		fillView.getLayoutParams().height = imgHeight;
		fillView.getLayoutParams().width = imgWidth;
		
		mDrawView.getLayoutParams().height = imgHeight;
		mDrawView.getLayoutParams().width = imgWidth;

		
		colored_image = (RelativeLayout) findViewById(R.id.drawing_image);
		// The cast assumes the drawing container's parent layout uses margin-capable params. Its
		// top margin is set to 1% of the screen height.
		ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) colored_image.getLayoutParams();
		mlp.topMargin = (int) (Constant.SCREEN_H * 0.01);
		img.setImageBitmap(bm);

		fillView.setIsStart(false);
		// The fill layer gets a mutable ARGB_8888 copy because convertToBW writes pixels in place.
		// The original bitmap stays with the top image.
		Bitmap bw = bm.copy(Bitmap.Config.ARGB_8888, true);
		bw = Constant.getResizedBitmap(bw, imgHeight, imgWidth);
		// The return value is ignored because convertToBW changes bw itself.
		convertToBW(bw);
		fillView.setBitmap(bw);

		color_chooser = (GridView) findViewById(R.id.gridview_color_chooser);
		color_chooser.getLayoutParams().height = imgHeight;
		color_chooser.getLayoutParams().width = imgWidth;
		// Column width is taken from screen height, not width, so the columns scale with the
		// shorter side on a landscape screen.
		color_chooser.setColumnWidth((int) (Constant.SCREEN_H * 0.20));
		color_chooser.setVisibility(View.INVISIBLE);
		color_chooser.setAdapter(new ColorChooserAdapter(this, allColors, 0));
		color_chooser
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Choosing from the grid switches to palette 1, applies the color to both
						// layers, and closes the grid through its toggle. It then restores the
						// touch mode of the last tool and closes any other open panel.
						mDrawView.requestFocus();
						lastSelectedCol = position;
						ColorChoosing = 1;
						setColor();
						// performClick flips the checked color-list toggle off and runs its close
						// branch in onClickToggle_coloring.
						btn_color_list.performClick();
						color_chooser.setEnabled(false);
						color_chooser.setVisibility(View.INVISIBLE);
						img.bringToFront();
						setViewTouchable(lastSelectedTool);
						CloseOpenedView(null);
						
						// nextInt(11) gives 0 to 10, so rand falls in 1 to 11 and one of correct_1
						// to correct_11 is played. A draw of 10 gives "correct_11".
						int rand = new Random().nextInt(11) + 1;
						String correct_sound = "correct_" + rand;
						int resID = getResources().getIdentifier(correct_sound, "raw",
								getPackageName());
						SoundDude.btnSound(mContext, resID);
					}
				});

		view_brush_size = findViewById(R.id.view_brush_size);
		view_eraser_size = findViewById(R.id.view_eraser_size);
		view_dialog = findViewById(R.id.view_dialog_clear_page);
		layout_btn_add_stuff = findViewById(R.id.layout_btn_add_stuff);

		dialog_bg = (ImageView) findViewById(R.id.image_clear_page_bg);
		btn_yes = (ImageView) findViewById(R.id.btn_yes);
		btn_no = (ImageView) findViewById(R.id.btn_no);
		frame_dialog = findViewById(R.id.frame_dialog);
		// Drawable alpha runs from 0 to 255, so 75 leaves the dialog backdrop mostly transparent.
		frame_dialog.getBackground().setAlpha(75);
		view_brush_size.setVisibility(View.INVISIBLE);
		view_eraser_size.setVisibility(View.INVISIBLE);
		view_dialog.setVisibility(View.INVISIBLE);

		mListView = (HListView) findViewById(R.id.color_listview);

		int[] thumbs = Get_color_images();
		colorListAdapter = new ColorListAdapter(mContext, thumbs);
		mListView.setAdapter(colorListAdapter);
		// Single choice lets the list keep one highlighted color. The adapter is also told the
		// index in SelectListener.
		mListView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
		mListView.setOnItemClickListener(new SelectListener(
				getApplicationContext()));
		mListView.bringToFront();

		mListView.setSelector(android.R.color.transparent);
		mListView.setSelection(lastSelectedCol);

		Drawable save_image = getResources().getDrawable(
				getResources().getIdentifier("save_icon", "drawable",
						getPackageName()));

		btn_fill_color = (ToggleButton) findViewById(R.id.btn_fill_color);
		btn_brush = (ToggleButton) findViewById(R.id.btn_brush);
		btn_add_stuff = (ToggleButton) findViewById(R.id.btn_add_stuff);

		stuff_chooser = (GridView) findViewById(R.id.gridview_stuff_chooser);
		stuff_chooser.getLayoutParams().height = imgHeight;
		stuff_chooser.getLayoutParams().width = imgWidth;
		stuff_chooser.setColumnWidth((int) (Constant.SCREEN_H * 0.20));
		stuff_chooser.setVisibility(View.INVISIBLE);
		stuff_chooser.setAdapter(new StuffChooserAdapter(this));
		stuff_chooser
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View v,
							int position, long id) {
						// Each pick decodes the full-size resource at the same index that
						// StuffChooserAdapter showed, so both rely on the same mThumbIds order.
						stuff_to_add = BitmapFactory.decodeResource(
								getResources(), mThumbIds[position]);
						DraggableBitmap stuff = new DraggableBitmap(
								stuff_to_add, xClose);
						stuff.setBackground(temp);
						img.addOverlayBitmap(stuff, 1.0f);
						img.invalidate();
						// Clicking the checked add-stuff toggle unchecks it and runs its close
						// branch. The lines after that hide the grid again and bring the image
						// layer to the front.
						btn_add_stuff.performClick();
						stuff_chooser.setEnabled(false);
						stuff_chooser.setVisibility(View.INVISIBLE);
						img.bringToFront();
						
						int rand = new Random().nextInt(11) + 1;
						String correct_sound = "correct_" + rand;
						int resID = getResources().getIdentifier(correct_sound, "raw",
								getPackageName());
						SoundDude.btnSound(mContext, resID);
					}
				});

		btn_eraser = (ToggleButton) findViewById(R.id.btn_eraser);
		btn_color_list = (ToggleButton) findViewById(R.id.btn_color_list);

		ViewGroup.LayoutParams la = findViewById(R.id.btn_share_coloring).getLayoutParams();
		// The share button's height is set to 30% of the save icon's intrinsic height. This must
		// happen before the button is laid out to take effect at first draw.
		la.height = (int) (save_image.getIntrinsicHeight() * 0.3);
		btn_share_coloring = (ToggleButton) findViewById(R.id.btn_share_coloring);
		btn_sound_coloring = (Button) findViewById(R.id.btn_sound_coloring);
		
		btn_clear_page = (ToggleButton) findViewById(R.id.btn_clear_pages);

		btn_yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// performClick flips the checked clear-page toggle back off. Its branch in
				// onClickToggle_coloring acts only when checked, so nothing reopens.
				btn_clear_page.performClick();
				// Clears the drawing layer and resets the fill layer. It then restores the
				// starting state: list palette, index 0, and the controls disabled while the
				// dialog was open are made clickable again.
				mDrawView.onButtonPress();
				fillView.resetBitmap();
				setClickable(true);
				AnimUtils.FadeOutAnimationOff(view_dialog, mContext);
				SoundDude.btnSound(mContext, R.raw.music_btn_snd);
				ColorChoosing = 2;
				mDrawView.newLine(Color.parseColor(allColors2[0]));
				fillView.setColor(Color.parseColor(allColors2[0]));
				lastSelectedCol = 0;
			}
		});

		btn_no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// "No" only unchecks the toggle, re-enables the controls and fades the dialog out.
				// The page is left unchanged.
				btn_clear_page.performClick();
				setClickable(true);
				AnimUtils.FadeOutAnimationOff(view_dialog, mContext);
				SoundDude.btnSound(mContext, R.raw.music_btn_snd);
			}
		});


	}
	
	/**
	 * Resizes the controls, clear-page dialog, color strip and drawing area from the screen size.
	 * It runs from onResume right after Prefs.LoadDiffSize, and does nothing unless
	 * Constant.DIFF_SCREEN_SIZE is true.
	 */
	public void setSize(){
		if(Constant.DIFF_SCREEN_SIZE){

			int sizeH = 0;
			int sizeW = 0;

			sizeH = Constant.SIZE.SHARE_BG_ITEM_H;
			sizeW = Constant.SIZE.SHARE_BG_ITEM_W;


			sizeH = Constant.SIZE.SHARE_BRUSH_SIZE;
			sizeW = Constant.SIZE.SHARE_BRUSH_SIZE;
			// All eight tool buttons share one square size.
			Constant.setViewSize(this, R.id.btn_brush, sizeH, sizeW);
			Constant.setViewSize(this, R.id.btn_eraser, sizeH, sizeW);
			Constant.setViewSize(this, R.id.btn_sound_coloring, sizeH, sizeW);
			Constant.setViewSize(this, R.id.btn_color_list, sizeH, sizeW);
			Constant.setViewSize(this, R.id.btn_add_stuff, sizeH, sizeW);
			Constant.setViewSize(this, R.id.btn_clear_pages, sizeH, sizeW);
			Constant.setViewSize(this, R.id.btn_share_coloring, sizeH, sizeW);
			Constant.setViewSize(this, R.id.btn_fill_color, sizeH, sizeW);


			sizeH = Constant.SIZE.SHARE_EARASER_BRUSH_SIZE_H;
			sizeW = Constant.SIZE.SHARE_EARASER_BRUSH_SIZE_W;
			Constant.setViewSize(this, R.id.view_brush_size, sizeH, sizeW);
			sizeH = Constant.SIZE.SHARE_EARASER_BRUSH_SIZE_H2;
			sizeW = Constant.SIZE.SHARE_EARASER_BRUSH_SIZE_W2;
			Constant.setViewSize(this, R.id.view_eraser_size, sizeH, sizeW);

			
			
			// The dialog is 70% of screen width. With a width of 1280: dialog 896, side margin 89,
			// bottom margin 222, background height 546, and each yes/no button 134 high by 172
			// wide.
			int dialog_width = (int) (Constant.SCREEN_W * 0.7);
			int dialog_h_margin = (int) (dialog_width * 0.10);
			int dialog_v_margin = (int)(dialog_h_margin * 2.5);
			dialog_bg.getLayoutParams().width = dialog_width;
			dialog_bg.getLayoutParams().height = (int) (dialog_width * 0.6098);
			sizeH = (int) (dialog_width * 0.15);
			sizeW = (int) (sizeH * 1.2848);
			Constant.setViewSize(this, R.id.btn_yes, sizeH, sizeW);
			Constant.setViewSize(this, R.id.btn_no, sizeH, sizeW);
			
			sizeH = Constant.SIZE.SHARE_BG_H;
			sizeW = Constant.SIZE.SHARE_BG_W;
			
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btn_yes.getLayoutParams();
			params.setMargins(0, 0, dialog_h_margin, dialog_v_margin);
			params = (RelativeLayout.LayoutParams) btn_no.getLayoutParams();
			params.setMargins(dialog_h_margin, 0, 0, dialog_v_margin);
			
			
			int padding = (int)(Constant.SCREEN_H * 0.05);
			 findViewById(R.id.layout_btn_sound).setPadding(0, padding, 0, 0);
			 findViewById(R.id.layout_btn_brush).setPadding(0, padding, 0, 0);
			 // The color strip is 80% of the screen width and 1/8.65 of that in height. For a
			 // width of 1280 that gives 1024 by 118, and mListView is given the same size.
			 findViewById(R.id.layout_color_list).getLayoutParams().height = (int)((Constant.SCREEN_W * 0.8)/8.65);
			 findViewById(R.id.layout_color_list).getLayoutParams().width = (int)(Constant.SCREEN_W * 0.8);
			 padding = (int) ( Constant.SCREEN_W * 0.011);
			 int padding2 = (int) (Constant.SCREEN_H * 0.001);
			 findViewById(R.id.layout_color_list).setPadding(padding, padding2, 0, 0);
			 
			 mListView.getLayoutParams().height = (int)((Constant.SCREEN_W * 0.8)/8.65);
			 mListView.getLayoutParams().width  = (int)(Constant.SCREEN_W * 0.8);
			 
			 
			// These repeat the onCreate values so the image, draw view and fill sizes still agree
			// after a resize.
			imgHeight = (int) (Constant.SCREEN_H * 0.8);
			imgWidth = (int) (Constant.SCREEN_W * 0.8);
			
			Constant.setViewSize(this, R.id.image_color, imgHeight, imgWidth);
			mDrawView.getLayoutParams().height = imgHeight;
			mDrawView.getLayoutParams().width = imgWidth;
			

			/** Set size For canvas **/
			
			Constant.setViewSize(this, R.id.canvas_bg, Constant.SCREEN_H, Constant.SCREEN_W);
			
		}
	}



	/**
	 * Current brush step, from 1 to 3. setSizeStroke moves it forward on each tap of the
	 * brush-size view.
	 */
	private int BRUSH_SIZE = 1;

	/** start Klicks **/
	public void onClickBtn_coloring(View v) {
		img.bringToFront();
		switch (v.getId()) {
		case R.id.view_brush_size:
			SoundDude.btnSound(mContext, R.raw.music_btn_snd);
			// A tap on the open brush-size view moves to the next size. setSizeStroke also closes
			// the panel by clicking the brush toggle.
			setSizeStroke(BRUSH_SIZE, 0);
			break;
		case R.id.view_eraser_size:
			SoundDude.btnSound(mContext, R.raw.music_btn_snd);
			setSizeStroke(ERASER_SIZE, 1);
			break;
		case R.id.btn_share_coloring:
			SoundDude.btnSound(mContext, R.raw.music_btn_snd);
			// Sticker edit mode is switched off and the image redrawn so that the drawing-cache
			// snapshot is taken with edit mode off. It is switched back on right after the
			// capture.
			img.edit_mode = false;
			img.invalidate();
			btn_share_coloring.setEnabled(true);
			colored_image.setPadding(0, 0, 0, 0);
			colored_image.setDrawingCacheEnabled(true);
			colored_image.buildDrawingCache();
			// The captured picture is placed in the static Constant.SHARE_BITMAP before
			// ShowScreenActivity starts.
			Constant.SHARE_BITMAP = Bitmap.createBitmap(colored_image.getDrawingCache());
			colored_image.setDrawingCacheEnabled(false);
			img.edit_mode = true;

			Intent intent = new Intent(this, ShowScreenActivity.class);
			Constant.isSound = true;
			startActivity(intent);
			break;
		}
	}

	/**
	 * Moves the stroke step forward and wraps: from s=3, size becomes 4 and resets to 1, so taps
	 * cycle 1, 2, 3, 1. Steps 1, 2 and 3 store strokes of 10, 20 and 30 and show the image at
	 * index size-1. type 0 is the brush; any other value is the eraser.
	 */
	private void setSizeStroke(int s, int type) {
		int size = s + 1;

		if (size == 4)
			size = 1;

		if (type == 0) {
			BRUSH_SIZE = size;
			switch (size) {
			case 1:
				Prefs.setColor_stroke(10);
				break;
			case 2:
				Prefs.setColor_stroke(20);
				break;
			case 3:
				Prefs.setColor_stroke(30);
				break;

			}
			int[] sizeBrush = new int[] { R.drawable.size1, R.drawable.size2,
					R.drawable.size3 };

			((ImageView) view_brush_size).setImageResource(sizeBrush[size - 1]);

			// Clicking the checked brush toggle closes the size panel. setColor then starts a new
			// line in the current color so the next stroke uses the new width setting.
			btn_brush.performClick();
			setColor();
		} else {
			int[] sizeEraser = new int[] { R.drawable.size1_er,
					R.drawable.size2_er, R.drawable.size3_er };

			// Only the eraser stroke preference changes here. Closing the eraser panel after this
			// starts a -1 line, the same int as Color.WHITE.
			ERASER_SIZE = size;
			switch (size) {
			case 1:
				Prefs.setEraser_stroke(10);
				break;
			case 2:
				Prefs.setEraser_stroke(20);
				break;
			case 3:
				Prefs.setEraser_stroke(30);
				break;
			}
			((ImageView) view_eraser_size).setImageResource(sizeEraser[size - 1]);

			btn_eraser.performClick();
		}
	}

	/**
	 * Current eraser step, from 1 to 3, moved forward the same way as BRUSH_SIZE.
	 */
	private int ERASER_SIZE = 1;


	/** end Klicks **/

	public void showDialogImage() {

		// Raises the dialog background and its two buttons above the other views, in that order,
		// so the buttons end up on top.
		dialog_bg.bringToFront();
		btn_yes.bringToFront();
		btn_no.bringToFront();
	}

	/**
	 * A click on the view with id btn_sound_coloring removes the last entry of the image's overlay
	 * list and redraws. An empty list is left alone, and every other id only plays the click
	 * sound.
	 */
	public void onClickToClearSticker(View v ) {

		SoundDude.btnSound(mContext, R.raw.music_btn_snd);

		switch (v.getId()) {
		
		case R.id.btn_sound_coloring:
			if (img.getOverlayList().size() > 0) {
				img.getOverlayList().remove(img.getOverlayList().size() - 1);
				img.invalidate();
			}

			break;

		default:
			break;
		}
	}

	/**
	 * Tracks which right-side panel, color grid or sticker grid, is slid in. Opening one slides
	 * the other out, and at most one of them is true.
	 */
	private boolean isStuffToFront = false, isColorToFront = false;
	private boolean isClosePage;

	/**
	 * Shared click handler for the tool toggles. The toggle has already flipped, so isChecked() is
	 * the new state: checked opens that tool, unchecked closes it. Open branches call
	 * CloseOpenedView, and close branches do not, so the closing clicks made there cannot start
	 * each other again.
	 */
	public void onClickToggle_coloring(View v) {
		ToggleButton btn = (ToggleButton) v;
		SoundDude.btnSound(mContext, R.raw.music_btn_snd);

		switch (v.getId()) {
		case R.id.btn_fill_color:
			if (btn.isChecked()) {
				CloseOpenedView(btn);
				btn_fill_color.setChecked(true);
				setViewTouchable(3);
				
				// Picks the palette from ColorChoosing, the same rule setColor uses. Fill mode
				// applies the draw-view color only through setColor.
				if(ColorChoosing==1){
					mDrawView.setColor(Color.parseColor(allColors[lastSelectedCol]));
				} else {
					mDrawView.setColor(Color.parseColor(allColors2[lastSelectedCol]));
				}
				
			} else {
				img.bringToFront();
			}
			lastSelectedTool = 3;
			break;
		case R.id.btn_add_stuff:
			// The grid's clickability follows the toggle, and setEnabled below switches whether it
			// takes item clicks.
			stuff_chooser.setClickable(btn.isChecked());
			if (btn.isChecked()) {
				setViewTouchable(1);
				CloseOpenedView(btn);
				// If the color grid is already in the shared right slot, it slides out first and
				// then the sticker grid slides in.
				if (isColorToFront) {
					AnimUtils.slideToRight_RightPanel(color_chooser, mContext);
					isColorToFront = false;
					isStuffToFront = true;
					AnimUtils.slideToLeft_RightPanel(stuff_chooser, mContext);
					stuff_chooser.bringToFront();
					stuff_chooser.setEnabled(true);
				} else {
					isStuffToFront = true;
					isColorToFront = false;
					AnimUtils.slideToLeft_RightPanel(stuff_chooser, mContext);
					stuff_chooser.bringToFront();
					stuff_chooser.setEnabled(true);
				}

			} else {
				AnimUtils.slideToRight_RightPanel(stuff_chooser, mContext);
				stuff_chooser.setEnabled(false);
				stuff_chooser.setVisibility(View.INVISIBLE);
				isStuffToFront = false;
				isColorToFront = false;
				img.bringToFront();
			}
			break;
		case R.id.btn_brush:
			view_brush_size.setClickable(btn.isChecked());
			if (btn.isChecked()) {
				setViewTouchable(2);
				CloseOpenedView(btn);
				AnimUtils.slideToLeft_ColorView(view_brush_size, mContext);
				view_brush_size.bringToFront();
			} else {
				img.bringToFront();
				AnimUtils.slideToRight_ColorView(view_brush_size, mContext);
				// Closing the brush panel starts a fresh line in the current palette color so that
				// strokes after a size change begin a new path.
				mDrawView.newLine(Color.parseColor((ColorChoosing == 1 ? allColors : allColors2)[lastSelectedCol]));
			}
			lastSelectedTool = 2;
			break;

		case R.id.btn_color_list:
			color_chooser.setClickable(btn.isChecked());
			if (btn.isChecked()) {
				setViewTouchable(1);
				CloseOpenedView(btn);

				// This mirrors the add-stuff case: the sticker grid slides out if it was in front,
				// and the color grid takes the slot.
				if (isStuffToFront) {
					AnimUtils.slideToLeft_RightPanel(color_chooser, mContext);
					color_chooser.bringToFront();
					color_chooser.setEnabled(true);
					AnimUtils
							.slideToRight_RightPanel(stuff_chooser, mContext);
					isStuffToFront = false;
					isColorToFront = true;
				} else {
					isColorToFront = true;
					isStuffToFront = false;
					AnimUtils.slideToLeft_RightPanel(color_chooser, mContext);
					color_chooser.bringToFront();
					color_chooser.setEnabled(true);
				}
				
				if(ColorChoosing==1){
					mDrawView.newLine(Color.parseColor(allColors[lastSelectedCol]));
				} else {
					mDrawView.newLine(Color.parseColor(allColors2[lastSelectedCol]));
				}
				// Draw-view touch is cut off while the color panel opens or closes. The touch mode
				// that follows comes from setViewTouchable calls made later.
				mDrawView.setTouchable(false);
			} else {
				AnimUtils.slideToRight_RightPanel(color_chooser, mContext);
				img.bringToFront();
				isColorToFront = false;
				isStuffToFront = false;
				color_chooser.setEnabled(false);
				color_chooser.setVisibility(View.INVISIBLE);
				if(ColorChoosing==1){
					mDrawView.newLine(Color.parseColor(allColors[lastSelectedCol]));
				} else {
					mDrawView.newLine(Color.parseColor(allColors2[lastSelectedCol]));
				}
				mDrawView.setTouchable(false);
			}
			break;

		case R.id.btn_clear_pages:
			// Only the checked state opens the confirmation dialog. The dialog's yes and no
			// buttons uncheck the toggle, so the unchecked state needs no handling here.
			if (btn.isChecked()) {
				CloseOpenedView(btn);
				dialog_bg.setImageResource(R.drawable.clearpage);
				AnimUtils.FadeOutAnimationOn(view_dialog, mContext);
				frame_dialog.bringToFront();
				view_dialog.bringToFront();
				// Disables the draw view and the main buttons so the page can't be changed while
				// the dialog is up. Both dialog buttons switch them back on.
				setClickable(false);
				showDialogImage();
				isClosePage = false;
			}
			break;

		case R.id.btn_eraser:
			view_eraser_size.setClickable(btn.isChecked());
			if (btn.isChecked()) {
				setViewTouchable(2);
				CloseOpenedView(btn);
				AnimUtils.slideToRight_LeftPanel(view_eraser_size, mContext);
				view_eraser_size.bringToFront();
			} else {
				AnimUtils.slideToLeft_LeftPanel(view_eraser_size, mContext);
				img.bringToFront();
				// -1 is the packed int of opaque white (Color.WHITE).
				mDrawView.newLine(-1);
			}
			break;

		}
	}

	/**
	 * Turns clickability of the drawing view and the main controls on or off together. Only the
	 * clear-page dialog flow calls it.
	 */
	public void setClickable(boolean isClick) {
		mDrawView.setClickable(isClick);
			btn_brush.setClickable(isClick);
			btn_eraser.setClickable(isClick);
			btn_clear_page.setClickable(isClick);
			findViewById(R.id.color_listview).setClickable(isClick);
			btn_sound_coloring.setClickable(isClick);

	}

	/**
	 * Closes every open tool panel except the one for btn. btn is unchecked first so that
	 * btnPerformClick skips it, then each checked toggle among brush, eraser, add-stuff, fill and
	 * color list is clicked shut, and finally btn is checked again. With null, all five are
	 * closed.
	 */
	public void CloseOpenedView(ToggleButton btn) {

		if (btn != null) {
			btn.setChecked(false);
		}

		btnPerformClick(findViewById(R.id.btn_brush));
		btnPerformClick(findViewById(R.id.btn_eraser));
		btnPerformClick(findViewById(R.id.btn_add_stuff));
		btnPerformClick(findViewById(R.id.btn_fill_color));
		btnPerformClick(findViewById(R.id.btn_color_list));

		if (btn != null) {
			btn.setChecked(true);
		}

	}

	/**
	 * performClick flips a checked toggle to unchecked and fires its click handler, which runs
	 * that tool's close branch. Unchecked toggles are left alone.
	 */
	public void btnPerformClick(View v) {
		ToggleButton btn = ((ToggleButton) v);
		if (btn.isChecked()) {
			v.performClick();
		}
	}

	/**
	 * Builds ten drawable ids for c_1_01 to c_1_10. Values below 10 get a leading zero, so i=7
	 * gives "c_1_07" and i=10 gives "c_1_10". A missing name gives id 0 at that index.
	 */
	public int[] Get_color_images() {
		int[] arr_items = new int[10];
		int index = 0;
		int start_loop = 1;
		int end_loop = 10;
		for (int i = start_loop; i <= end_loop; i++) {
			String s = "";
			if (i < 10) {
				s = "c_1_0" + i;
			} else {
				s = "c_1_" + i;
			}
			int resID = mContext.getResources().getIdentifier(s, "drawable",
					mContext.getPackageName());

			arr_items[index] = resID;
			index++;
		}
		return arr_items;
	}

	@Override
	public void onResume() {
		super.onResume();
		
		
		// Screen-size prefs are loaded before setSize reads the Constant sizes.
		Prefs.LoadDiffSize(getApplicationContext());
		setSize();
		if (Prefs.isSound == false) {
			SoundDude.musicPause();
		} else {
			SoundDude.musicStart();
		}
		adView.resume();
		// Runs on every resume, including the return from the share screen, so that panel
		// animations are cleared and the share toggle shows as not pressed.
		viewGone();
	}

	@Override
	public void onPause() {
		super.onPause();
		SoundDude.musicPause();
		adView.pause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// The banner is destroyed and detached. The interstitial listener is cleared so that an ad
		// finishing its load after this point does not call show() for a finished activity.
		adView.destroy();
		main_layout.removeView(adView);
        adView = null;
        
        interstitialAd.setAdListener(null);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Paired with activityStop in onStop so analytics sees the activity's visible span.
		EasyTracker.getInstance(mContext).activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(mContext).activityStop(this);
	}

	/** Custom Gallery Code **/

	private Bitmap stuff_to_add;

	public Bitmap getStuffToAdd() {
		return stuff_to_add;
	}

	/**
	 * Sticker drawables in grid order. Both StuffChooserAdapter and the grid click handler index
	 * into this array by position, so reordering it changes which sticker a cell adds.
	 */
	private Integer[] mThumbIds = { R.drawable.flower_1, R.drawable.flower_2,
			R.drawable.flower_3, R.drawable.flower_4, R.drawable.flower_5,
			R.drawable.flower_6, R.drawable.flower_7, R.drawable.flower_8,
			R.drawable.flower_9, R.drawable.flower_10, R.drawable.flower_11,
			R.drawable.flower_12,

			R.drawable.gift_1, R.drawable.gift_2, R.drawable.gift_3,
			R.drawable.gift_4,

			R.drawable.grass_1, R.drawable.grass_2, R.drawable.grass_3,

			R.drawable.bow_1, R.drawable.bow_2, R.drawable.bow_3,
			R.drawable.bow_4, R.drawable.bow_5,

			R.drawable.butterfly_1, R.drawable.butterfly_2,
			R.drawable.butterfly_3,

			R.drawable.athumb_1, R.drawable.athumb_2, R.drawable.athumb_3,
			R.drawable.athumb_4, R.drawable.athumb_5, R.drawable.athumb_6,
			R.drawable.athumb_7, R.drawable.athumb_8, R.drawable.athumb_9,
			R.drawable.athumb_10, R.drawable.athumb_11, R.drawable.athumb_12,
			R.drawable.athumb_13, R.drawable.athumb_14, R.drawable.athumb_15,
			R.drawable.athumb_16, R.drawable.athumb_17, R.drawable.athumb_18,
			R.drawable.athumb_19, R.drawable.athumb_20, R.drawable.athumb_21,
			R.drawable.athumb_22, R.drawable.athumb_23, R.drawable.athumb_24,
			R.drawable.athumb_25, R.drawable.athumb_26, R.drawable.athumb_27,
			R.drawable.athumb_28, R.drawable.athumb_29, R.drawable.athumb_30,
			R.drawable.athumb_31, R.drawable.athumb_32, R.drawable.athumb_33,
			R.drawable.athumb_34, R.drawable.athumb_35, R.drawable.athumb_36,
			R.drawable.athumb_37, R.drawable.athumb_38, R.drawable.athumb_39,
			R.drawable.athumb_40, R.drawable.athumb_41, R.drawable.athumb_42,
			R.drawable.athumb_43, R.drawable.athumb_44, R.drawable.athumb_45,
			R.drawable.athumb_46, R.drawable.athumb_47, R.drawable.athumb_48,
			R.drawable.athumb_49, R.drawable.athumb_50, R.drawable.athumb_51,
			R.drawable.athumb_52, R.drawable.athumb_53, R.drawable.athumb_54,
			R.drawable.athumb_55, R.drawable.athumb_56, R.drawable.athumb_57,
			R.drawable.athumb_58, R.drawable.athumb_59, R.drawable.athumb_60,
			R.drawable.athumb_61, R.drawable.athumb_62, R.drawable.athumb_63,
			R.drawable.athumb_64, R.drawable.athumb_65, R.drawable.athumb_66,
			R.drawable.athumb_67, R.drawable.athumb_68, R.drawable.athumb_69,
			R.drawable.athumb_70, R.drawable.athumb_71, R.drawable.athumb_72,
			R.drawable.athumb_73, R.drawable.athumb_74, R.drawable.athumb_75,
			R.drawable.athumb_76, R.drawable.athumb_77, R.drawable.athumb_78,
			R.drawable.athumb_79, R.drawable.athumb_80, R.drawable.athumb_81,
			R.drawable.athumb_82, R.drawable.athumb_83, R.drawable.athumb_84,
			R.drawable.athumb_85, R.drawable.athumb_86, R.drawable.athumb_87,
			R.drawable.athumb_88, R.drawable.athumb_89, R.drawable.athumb_90,
			R.drawable.athumb_91, R.drawable.athumb_92, R.drawable.athumb_93,
			R.drawable.athumb_94, R.drawable.athumb_95, R.drawable.athumb_96,
			R.drawable.athumb_97, R.drawable.athumb_98, R.drawable.athumb_99,
			R.drawable.athumb_100, R.drawable.athumb_101, R.drawable.athumb_102,
			R.drawable.athumb_103, R.drawable.athumb_104, R.drawable.athumb_105,
			R.drawable.athumb_106, R.drawable.athumb_107, R.drawable.athumb_108,
			R.drawable.athumb_109, R.drawable.athumb_110, R.drawable.athumb_111,
			R.drawable.athumb_112, R.drawable.athumb_113, R.drawable.athumb_114,
			R.drawable.athumb_115, R.drawable.athumb_116, R.drawable.athumb_117,
			R.drawable.athumb_118, R.drawable.athumb_119, R.drawable.athumb_120,
			R.drawable.athumb_121, R.drawable.athumb_122, R.drawable.athumb_123,
			R.drawable.athumb_124, R.drawable.athumb_125, R.drawable.athumb_126,
			R.drawable.athumb_127, R.drawable.athumb_128, R.drawable.athumb_129,
			R.drawable.athumb_130, R.drawable.athumb_131, R.drawable.athumb_132,
			R.drawable.athumb_133, R.drawable.athumb_134, R.drawable.athumb_135,
			R.drawable.athumb_136, R.drawable.athumb_137, R.drawable.athumb_138,
			R.drawable.athumb_139, R.drawable.athumb_140, R.drawable.athumb_141,
			R.drawable.athumb_142, R.drawable.athumb_143, R.drawable.athumb_144,
			R.drawable.athumb_145, R.drawable.athumb_146, R.drawable.athumb_147,
			R.drawable.athumb_148, R.drawable.athumb_149, R.drawable.athumb_150, };

	/**
	 * Feeds the sticker grid from mThumbIds. getItem and getItemId return placeholders because the
	 * click handler works from the position alone.
	 */
	public class StuffChooserAdapter extends BaseAdapter {
		Context mContext;

		public StuffChooserAdapter(Context c) {
			mContext = c;
		}

		public int getCount() {
			return mThumbIds.length;
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView imageView;
			// A new cell is a square image of 15% of screen height and is center-cropped. A
			// recycled convertView keeps its size and only gets a new image.
			if (convertView == null) {
				imageView = new ImageView(mContext);
				imageView.setLayoutParams(new AbsListView.LayoutParams(
						(int) (Constant.SCREEN_H * 0.15),
						(int) (Constant.SCREEN_H * 0.15)));
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageView.setPadding(0, 0, 0, 0);
			} else {
				imageView = (ImageView) convertView;
			}

			imageView.setImageResource(mThumbIds[position]);
			return imageView;
		}
	}

	/**
	 * Scans every pixel by column and row. Each pixel whose packed ARGB int is greater than
	 * -16770000 is replaced with white, and the rest are kept. The bitmap must be mutable because
	 * it is edited in place and returned as the same object.
	 */
	public Bitmap convertToBW(Bitmap bmpFile) {
		int x, y;
		int maxX = bmpFile.getWidth();
		int maxY = bmpFile.getHeight();

		// Loop through all pixels on our image; everything lighter than the
		// near-black outlines becomes white
		for (x = 0; x < maxX; x++) {
			for (y = 0; y < maxY; y++) {
				int color = bmpFile.getPixel(x, y);
				if (color > -16770000) {
					bmpFile.setPixel(x, y, Color.WHITE);
				}
			}
		}

		return bmpFile;
	}

	/**
	 * Turns all three touch targets off, then turns one on: 1 enables sticker editing on the
	 * image, 2 the drawing view, 3 the fill view. Any other value leaves all three off.
	 */
	public void setViewTouchable(int type) {
		img.edit_mode = false;
		mDrawView.setIsTouchable(false);
		fillView.setIsTouchable(false);
		/*
		 * 1 = stuff 2 = draw 3 = color
		 */
		switch (type) {
		case 1:

			img.edit_mode = true;
			break;
		case 2:

			mDrawView.setIsTouchable(true);
			break;
		case 3:
			fillView.setIsTouchable(true);
			break;

		}

	}

	/**
	 * Sends the selected color to both the drawing view, as a new line, and the fill view.
	 * ColorChoosing 1 reads allColors and any other value reads allColors2, both at
	 * lastSelectedCol.
	 */
	public void setColor() {
		if (ColorChoosing == 1) {
			mDrawView.newLine(Color.parseColor(allColors[lastSelectedCol]));
			fillView.setColor(Color.parseColor(allColors[lastSelectedCol]));
		} else {
			mDrawView.newLine(Color.parseColor(allColors2[lastSelectedCol]));
			fillView.setColor(Color.parseColor(allColors2[lastSelectedCol]));
		}
	}

	private void viewGone() {
		color_chooser.clearAnimation();
		stuff_chooser.clearAnimation();
		btn_share_coloring.setChecked(false);
	}

	/**
	 * Decodes twice: the first pass sets inJustDecodeBounds, so only the outWidth, outHeight and
	 * outMimeType fields are filled. The second pass decodes pixels in ARGB_8888, reduced by the
	 * computed sample size.
	 */
	private Bitmap loadImageFromResouce(int resId, int reqWidth, int reqHeight) {
		Bitmap bm = null;
		BitmapFactory.Options op = new BitmapFactory.Options();
		op.inJustDecodeBounds = true;
		bm = BitmapFactory.decodeResource(getResources(), resId, op);
		int sampleSize = calculateInSampleSize(op, reqWidth, reqHeight);
		op.inJustDecodeBounds = false;
		op.inPreferredConfig = Bitmap.Config.ARGB_8888;
		op.inSampleSize = sampleSize;
		bm = BitmapFactory.decodeResource(getResources(), resId, op);
		return bm;
	}

	/**
	 * Doubles the sample size while both half-dimensions, divided by it, stay above the target.
	 * For a 2000x1600 source with a requested 500x400, the halves are 1000x800, and 1000>500 and
	 * 800>400 move it to 2. At 2, 500>500 fails, so 2 is returned and the decode is 1000x800. A
	 * source that fits returns 1.
	 */
	private int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		int inSampleSize = 1;
		// ảnh gốc độ rộng và cao của bức ảnh
		int consumeMemory = 0;
		int oriHeight = 0;
		int oriWidth = 0;
		// tính toán ra tỉ lệ ảnh
		consumeMemory = options.outWidth * options.outHeight * 4;

		String type = options.outMimeType;
		oriHeight = options.outHeight;
		oriWidth = options.outWidth;

		Log.d("BITMAP", "MEMORY : " + consumeMemory + ";" + "Ori_W:"
				+ oriWidth + ";" + "Ori_H:" + oriHeight);

		Log.d("BITMAP", type + "");
		{
			int halfHeight = oriHeight / 2;
			int halfWidth = oriWidth / 2;
			// do we need to scale
			if (oriHeight > reqHeight || oriWidth > reqWidth) {
				while ((halfHeight / inSampleSize) > reqHeight
						&& (halfWidth / inSampleSize) > reqWidth) {
					inSampleSize *= 2;

					Log.d("BITMAP", "inSampleSize - " + inSampleSize);
				}
			}
		}

		return inSampleSize;

	}

	/**
	 * Runs loadImageFromResouce off the UI thread for one resource id given as the first execute
	 * parameter. It then sets the result on the UI thread.
	 */
	private class ImageWorker extends AsyncTask<Integer, Void, Bitmap> {
		private WeakReference<ImageView> weakReference;
		int _reqWidth, _reqHeight;

		public ImageWorker(ImageView img, int reqWidth, int reqHeight) {
			// A weak reference keeps the pending task from holding the ImageView alive. If the
			// view has been collected, or decoding gave null, nothing is set.
			weakReference = new WeakReference<ImageView>(img);
			this._reqWidth = reqWidth;
			this._reqHeight = reqHeight;
		}

		@Override
		protected Bitmap doInBackground(Integer... params) {

			Bitmap bm = loadImageFromResouce(params[0], _reqWidth, _reqHeight);
			return bm;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);

			if (weakReference != null && result != null) {
				ImageView img = weakReference.get();
				if (img != null) {
					img.setImageBitmap(result);
				}
			}
		}
	}

	/**
	 * Back does not leave at once; it opens the close-confirmation popup.
	 */
	@Override
	public void onBackPressed() {
		messageBox();
	}
	
	/**
	 * Shows a custom untitled dialog with a transparent window background. The sizes are applied
	 * after show(), and all come from screen height: with a height of 1000, the popup is 700 high
	 * by 1221 wide with 140 bottom padding, and each button is 210 high by 269 wide.
	 */
	public void messageBox() {
		//popup
		final Dialog alertDialog = new Dialog(this);
		alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		alertDialog.setContentView(R.layout.popup_close);
		alertDialog.getWindow().setBackgroundDrawable(
					new ColorDrawable(Color.TRANSPARENT));
		alertDialog.show();
		
		RelativeLayout main_layout_popup = (RelativeLayout)alertDialog.findViewById(R.id.main_layout_popup);
		int w = (int)(0.7 * Constant.SCREEN_H);
		int vMaring = (int)(w*0.2);
		main_layout_popup.getLayoutParams().height = w;
		double h_w = 1.745;
		main_layout_popup.getLayoutParams().width = (int)(w * h_w);	
		main_layout_popup.setPadding(0,0,0,vMaring);
				
		ImageButton btnNo = (ImageButton) alertDialog.findViewById(R.id.btnNo);
		btnNo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SoundDude.btnSound(mContext, R.raw.music_btn_snd);
				alertDialog.dismiss();
			}
		});
		int sizeBtn = (int)(w*0.30);
		btnNo.getLayoutParams().height = sizeBtn;
		double h_w2 = 1.2848;
		btnNo.getLayoutParams().width = (int)(h_w2*sizeBtn);
		
		ImageButton btnYes = (ImageButton) alertDialog.findViewById(R.id.btnYes);
		btnYes.getLayoutParams().height = sizeBtn;
		btnYes.getLayoutParams().width = (int)(h_w2*sizeBtn);
		btnYes.setOnClickListener(new View.OnClickListener() {

			
			@Override
			public void onClick(View v) {
				SoundDude.btnSound(mContext, R.raw.music_btn_snd);
				// "Yes" opens the menu activity, dismisses the dialog and finishes this page, so
				// the current coloring is left behind.
				Intent intent2 = new Intent(ColoringPageActivity.this, MenuItemActivity.class);
				startActivity(intent2);
				alertDialog.dismiss();
				finish();
			}
		});
	}

	/**
	 * Handles taps on the horizontal color strip. It applies the list palette color, plays that
	 * color's sound, closes open panels and tells the adapter which cell is selected.
	 */
	private class SelectListener implements
			it.sephiroth.android.library.widget.AdapterView.OnItemClickListener {

		private TranslateAnimation grow = null;
		private View lastView = null;

		public SelectListener(Context c) {

			// Builds a 100 ms upward shift of 10 px that keeps its end position.
			grow = new TranslateAnimation(0, 0, 0, -10);
			grow.setDuration(100);
			grow.setFillAfter(true);
		}

		@Override
		public void onItemClick(
				it.sephiroth.android.library.widget.AdapterView<?> parent,
				View view, int position, long id) {

			try {
				// Clears any animation on the previously tapped cell before this tap becomes
				// lastView.
				if (lastView != null) {
					lastView.clearAnimation();
				}

			} catch (Exception e) {

			}
			lastView = view;

			mDrawView.requestFocus();
			lastSelectedCol = position;
			// Sounds are numbered from 1, so list position 0 plays raw resource "color_1".
			int number_color = position+1;
			
			// List taps always switch to palette 2, even right after a grid color was used.
			ColorChoosing = 2;
			setColor();

			int resID = mContext.getResources().getIdentifier(
					"color_" + number_color, "raw", mContext.getPackageName());
			SoundDude.btnSound(mContext, resID);

			CloseOpenedView(null);
			
			// The adapter receives the new index and redraws so the selected cell can look
			// different from the rest.
			colorListAdapter.setLastSelectedCol(lastSelectedCol);
			colorListAdapter.notifyDataSetChanged();
			
		}
	}

}
