/*
 * Shows the coloring-page thumbnails as swipeable pages of grids and opens the chosen picture for
 * coloring. onCreate resolves the thumbs_NN drawable ids through Get_itemList and cuts them into
 * groups of six in arr_grid_list. It sets NUM_PAGES from the group count before setupJazziness
 * installs GridItemAdapter, which builds one three-column grid per page. ButtonsHide keeps the
 * back and next arrows in step with the current page and records it in lastpage, which starts from
 * Constant.CURRENT_PAGE and is written back there on a tap. Tapping a thumbnail plays a zoom
 * animation whose end launches ColoringPageActivity with the picture's numeric suffix and closes
 * this screen.
 */
package com.zenneren.coloring.princess;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lorrero.game.lib.adapter.JazzyViewPager;
import com.lorrero.game.lib.adapter.MenuGridAdapter;
import com.lorrero.game.lib.adapter.OutlineContainer;
import com.lorrero.princesstiny.lib.utils.Constant;
import com.lorrero.princesstiny.lib.utils.Prefs;
import com.lorrero.princesstiny.lib.utils.SoundDude;

import java.util.ArrayList;

public class MenuItemActivity extends Activity {

	/**
	 * Overwritten in onCreate with the real page count; getCount, btnPressScrolling and
	 * ButtonsHide all treat it as the number of pages.
	 */
	private static int NUM_PAGES = 2;
	Context mContex;

	private JazzyViewPager mPager;
	private Animation zoom = null;
	/**
	 * Thumbnail that last ran the zoom animation, kept so its animation can be cleared on the next
	 * tap and in onResume.
	 */
	private View lastView = null;

	/**
	 * Page to show when the menu opens; ButtonsHide updates it on every page change and a
	 * thumbnail tap copies it back to Constant.CURRENT_PAGE.
	 */
	int lastpage = Constant.CURRENT_PAGE;
	int menuId;
	ProgressDialog pd;
	/**
	 * One MenuItems per pager page, each holding up to six drawable ids; the adapter indexes it by
	 * page position.
	 */
	ArrayList<MenuItems> arr_grid_list = new ArrayList<MenuItems>();

	RelativeLayout main_layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_item_activity);

		mContex = getApplicationContext();
		pd = new ProgressDialog(MenuItemActivity.this);

		main_layout = (RelativeLayout) findViewById(R.id.main_layout);
		// menuId is fixed at 0 here, so the split below always uses the full thumbnail list.
		menuId = 0;
		/*
		 * Split the thumbnails into pages of item_per_view items each.
		 */
		int[] item_list = Get_itemList(menuId);

		int i = 0;
		int item_per_view = 6;

		// The inner loop advances i, so each outer pass takes the next six ids, and slots past the
		// end of item_list stay 0. With 20 thumbnails, for example, the pages hold thumbnails 1-6,
		// 7-12, 13-18, and 19-20 followed by four zeros.
		while (i < item_list.length) {
			int endLp = item_per_view;
			if (menuId == 0 && i == Constant.TOTAL_IMAGE)
				endLp = Constant.TOTAL_IMAGE % item_per_view;

			int[] it = new int[endLp];
			for (int f = 0; f < endLp; f++, i++) {
				if (i < item_list.length)
					it[f] = item_list[i];
			}
			if (it != null)
				arr_grid_list.add(new MenuItems(0, it));
		}

		// Must be set before the adapter is attached, because getCount returns it.
		NUM_PAGES = arr_grid_list.size();
		setupJazziness(JazzyViewPager.TransitionEffect.Standard);

	}

	public void setSize() {
		if (Constant.DIFF_SCREEN_SIZE) {
		}
	}

	private void setupJazziness(JazzyViewPager.TransitionEffect effect) {
		mPager = (JazzyViewPager) findViewById(R.id.menu_item_viewpager);
		mPager.setTransitionEffect(effect);
		mPager.setAdapter(new GridItemAdapter());
		mPager.setPageMargin(0);
		// ButtonsHide is called with lastpage itself, so no arrow sound plays on open; the
		// listener is attached afterwards, so only later page changes reach onPageSelected.
		mPager.setCurrentItem(lastpage);
		ButtonsHide(lastpage);
		mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				ButtonsHide(position);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});

	}

	/**
	 * Builds resource ids for thumbs_01 up to the number in Constant.TOTAL_IMAGE, padding numbers
	 * below 10 with a zero, so i = 7 looks up "thumbs_07" and i = 12 looks up "thumbs_12". Entry i
	 * - 1 holds thumbnail i, and getIdentifier returns 0 for a name with no drawable.
	 */
	public int[] Get_itemList(int menuId) {
		int[] arr_items = new int[Constant.TOTAL_IMAGE];
		int index = 0;
		int start_loop = 1;
		int end_loop = Constant.TOTAL_IMAGE;

		for (int i = start_loop; i <= end_loop; i++) {

			if (i < 10) {
				int resID = mContex.getResources().getIdentifier(
						"thumbs_0" + Integer.toString(i), "drawable",
						mContex.getPackageName());
				arr_items[index] = resID;
				index++;
			} else {
				int resID = mContex.getResources().getIdentifier(
						"thumbs_" + Integer.toString(i), "drawable",
						mContex.getPackageName());
				arr_items[index] = resID;
				index++;
			}
		}
		return arr_items;
	}

	public void onClickBtn(View v) {
		switch (v.getId()) {
		case R.id.btn_back_menu_item:
			btnPressScrolling(-1);
			break;
		case R.id.btn_next_menu_item:
			btnPressScrolling(1);
			break;
		case R.id.btn_home_menu_item:
			SoundDude.btnSound(getApplicationContext(), R.raw.music_btn_snd);
			finish();
			break;
		case R.id.btn_album:
			SoundDude.btnSound(getApplicationContext(), R.raw.music_btn_snd);
			Intent intent = new Intent(MenuItemActivity.this,
					GalleryActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * Moves one page back or forward; a step outside 0..NUM_PAGES-1, such as next on the last
	 * page, is ignored.
	 */
	public void btnPressScrolling(int plusMinus) {
		int changePage = mPager.getCurrentItem() + plusMinus;
		if (changePage >= 0 && changePage <= NUM_PAGES - 1)
			mPager.setCurrentItem(changePage);
	}

	/**
	 * The arrow sound plays only when the page actually changes; then back is hidden on page 0 and
	 * next on the last page.
	 */
	public void ButtonsHide(int position) {
		if (position != lastpage)
			SoundDude.btnSound(mContex, R.raw.right_arrow_snd);

		if (position == 0) {
			findViewById(R.id.btn_back_menu_item).setVisibility(View.GONE);
			findViewById(R.id.btn_next_menu_item).setVisibility(View.VISIBLE);
		} else {
			if (position == NUM_PAGES - 1) {
				findViewById(R.id.btn_next_menu_item).setVisibility(View.GONE);
				findViewById(R.id.btn_back_menu_item).setVisibility(View.VISIBLE);
			} else {
				findViewById(R.id.btn_next_menu_item).setVisibility(View.VISIBLE);
				findViewById(R.id.btn_back_menu_item).setVisibility(View.VISIBLE);
			}
		}

		lastpage = position;
	}

	@Override
	public void onResume() {

		Prefs.LoadDiffSize(getApplicationContext());
		setSize();

		if (lastView != null)
			lastView.clearAnimation();

		// Music follows the sound preference each time this screen comes back to the front.
		if (!Prefs.isSound)
			SoundDude.musicPause();
		if (Prefs.isSound)
			SoundDude.musicStart();
		super.onResume();
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		
		// Dismisses the loading dialog that the zoom animation's end shows just before this
		// activity finishes.
		pd.dismiss();

	}

	@Override
	public void onPause() {
		super.onPause();
		SoundDude.musicPause();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/*------------------ Grid view adapter -------------------*/
	private class GridItemAdapter extends PagerAdapter {
		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			FrameLayout frame = new FrameLayout(MenuItemActivity.this);
			LayoutInflater inflater = (LayoutInflater) mContex
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final View view = inflater.inflate(R.layout.menu_item_grid_layout,
					null);
			// Everything is scaled from 40% of the screen height. On a 1000 px tall screen, for
			// example, imgH_View is 400, hor_margin 35, gridH 760, gridW 1470 (three and a half
			// columns plus two margins) and paddingTop 38.
			int imgH_View = (int) (Constant.SCREEN_H * 0.4);
			int hor_margin = (int) (imgH_View * 0.089);
			
			int gridH = (int) (imgH_View * 1.9);
			int gridW = (int) (imgH_View * 3.5 + hor_margin * 2);
			int paddingTop = (int) (hor_margin * 1.1);
			int paddingLR = hor_margin;

			LinearLayout layout_gridview = (LinearLayout) view
					.findViewById(R.id.layout_gridview);
			GridView mGridView = (GridView) view
					.findViewById(R.id.gridView);

			// setup grid height
			mGridView.getLayoutParams().height = gridH;
			// Spacing is zero in both directions, so only the left padding and the column width
			// separate the thumbnails.
			mGridView.setHorizontalSpacing(hor_margin * 0);
			mGridView.setVerticalSpacing(hor_margin * 0);
			layout_gridview
					.setPadding(0, paddingTop, 0, 0);
			mGridView.setPadding(paddingLR, 0, 0, 0);

			mGridView.getLayoutParams().width = gridW;

			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mGridView
					.getLayoutParams();

			// The grid sits 10% of the screen height below the top, e.g. 100 px on a 1000 px
			// screen.
			int topMargin = (int) (Constant.SCREEN_H * 0.1);
			lp.setMargins(0, topMargin, 0, 0);
			
			// Three fixed-width columns give two rows for a full page of six.
			mGridView.setNumColumns(3);
			mGridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
			mGridView.setColumnWidth(imgH_View);
			mGridView.setGravity(Gravity.CENTER);

			MenuGridAdapter adapter = new MenuGridAdapter(mContex,
					arr_grid_list.get(position).getRes_id(), paddingTop, imgH_View);
			mGridView.setAdapter(adapter);
			mGridView.setSelector(android.R.color.transparent);
			mGridView
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View v,
								int position, long id) {

							// Reads the tapped id from the page the pager is showing now.
							// getResourceName returns a full name of the form
							// package:drawable/thumbs_07.
							String imageName = getResources()
									.getResourceName(
											arr_grid_list
													.get(mPager
															.getCurrentItem())
													.getRes_id()[position]);
							

							SoundDude.btnSound(getApplicationContext(),R.raw.select_image);
							final Intent intent = new Intent(
									MenuItemActivity.this,
									ColoringPageActivity.class);
							zoom = AnimationUtils.loadAnimation(mContex,
									R.anim.scale);
							zoom.setAnimationListener(new Animation.AnimationListener() {

								@Override
								public void onAnimationStart(Animation animation) {

								}

								@Override
								public void onAnimationRepeat(Animation animation) {

								}

								@Override
								public void onAnimationEnd(Animation animation) {
									pd.setMessage("Loading....");
									pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
									pd.show();
									// The coloring screen starts only after the zoom has played;
									// finishing here means the next menu is built fresh and opens
									// at Constant.CURRENT_PAGE.
									startActivity(intent);
									finish();

								}
							});
							String res_name;
							// Keeps the text after the last underscore, so thumbs_07 yields "07",
							// which ColoringPageActivity receives as imageName.
							res_name = imageName
									.substring(imageName.lastIndexOf('_') + 1);

							intent.putExtra("mode", "mode new");
							intent.putExtra("imageName", res_name);

							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

							Constant.CURRENT_PAGE = lastpage;

							try {
								if(lastView != null)
								lastView.clearAnimation();
								
							} catch (Exception e) {
								;
							}
								
							try {
								v.startAnimation(zoom);
							} catch (Exception e) {
								;
							}
							// Remembered so the next tap or onResume can stop this zoom.
							lastView = v;
						}
					});

			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.CENTER;
			frame.addView(view, params);

			container.addView(frame, ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT);
			// Registers the frame with the pager under its position; destroyItem later finds the
			// view to remove through the same position.
			mPager.setObjectForPosition(frame, position);
			return frame;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object obj) {
			container.removeView(mPager.findViewFromObject(position));
		}

		@Override
		public int getCount() {
			return NUM_PAGES;
		}

		@Override
		public boolean isViewFromObject(View view, Object obj) {
			// A page may arrive wrapped in an OutlineContainer, so it matches when the wrapper's
			// first child is the frame returned by instantiateItem.
			if (view instanceof OutlineContainer) {
				return ((OutlineContainer) view).getChildAt(0) == obj;
			} else {
				return view == obj;
			}
		}

	}

	/**
	 * Holds one page of thumbnails; onCreate always passes 0 as id, and the adapter reads only
	 * res_id.
	 */
	public class MenuItems {
		public int id;
		public int[] res_id;

		public MenuItems(int id, int[] res_id) {
			this.id = id;
			this.res_id = res_id;
		}

		public int getId() {
			return this.id;
		}

		public int[] getRes_id() {
			return this.res_id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setRes_id(int[] res_ids) {
			this.res_id = res_ids;
		}
	}

}
