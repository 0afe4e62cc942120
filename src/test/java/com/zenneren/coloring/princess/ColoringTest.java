/*
 * Each test opens a fresh coloring page, acts through its buttons and Host.drag, then reads pixels
 * from the fill view, the drawing view or the drawer to see the outcome. Expected colours are
 * looked up from the same string arrays the page uses, so they follow the resources.
 */
package com.zenneren.coloring.princess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.lorrero.princesstiny.lib.coloring.ColoredPath;
import com.lorrero.princesstiny.lib.coloring.DrawerView;
import com.lorrero.princesstiny.lib.utils.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Scene 01 on an 800x480 screen is 640x384: a black rectangle outline around (320, 192), crossed
 * at RING_X, a region inside it and one outside.
 */
@RunWith(RobolectricTestRunner.class)
public class ColoringTest {

	/**
	 * INSIDE_X + 150, which is 470, is still inside the outline, and the fill test relies on that.
	 */
	private static final int INSIDE_X = 320, INSIDE_Y = 192, RING_X = 544, OUTSIDE_X = 10, OUTSIDE_Y = 10;

	private ColoringPageActivity page;
	private View drawing, fill;
	private DrawerView drawer;

	@Before
	public void open() {
		page = Host.page();
		drawing = page.findViewById(R.id.drawing_image);
		fill = page.findViewById(R.id.fillView);
		drawer = page.findViewById(R.id.drawerView);
	}

	/**
	 * Parses one entry of a colour string array, the same way ColorChooserAdapter parses its
	 * cells.
	 */
	private int color(int array, int index) {
		return Color.parseColor(page.getResources().getStringArray(array)[index]);
	}

	private void click(int id) {
		page.findViewById(id).performClick();
	}

	@Test
	public void touchFillsTheRegionUpToItsOutline() {
		Host.drag(drawing, INSIDE_X, INSIDE_Y);
		// The default colour is the first strip entry. The fill reaches 470 but stops at the black
		// outline at 544 and never crosses to the outside.
		assertEquals(color(R.array.color_list2, 0), Host.pixel(fill, INSIDE_X, INSIDE_Y));
		assertEquals(color(R.array.color_list2, 0), Host.pixel(fill, INSIDE_X + 150, INSIDE_Y));
		assertEquals(Color.BLACK, Host.pixel(fill, RING_X, INSIDE_Y));
		assertEquals(Color.WHITE, Host.pixel(fill, OUTSIDE_X, OUTSIDE_Y));
	}

	@Test
	public void touchOnAnOutlineOrWithAnotherToolFillsNothing() {
		Host.drag(drawing, RING_X, INSIDE_Y);
		// A touch on the outline changes nothing, and the later check that the inside is still
		// white shows no fill leaked from it.
		assertEquals(Color.BLACK, Host.pixel(fill, RING_X, INSIDE_Y));
		click(R.id.btn_brush);
		// After two brush clicks, a drag at the outside point must not fill, so the fill tool is
		// no longer the one in use.
		click(R.id.btn_brush);
		Host.drag(drawing, OUTSIDE_X, OUTSIDE_Y);
		assertEquals(Color.WHITE, Host.pixel(fill, INSIDE_X, INSIDE_Y));
		assertEquals(Color.WHITE, Host.pixel(fill, OUTSIDE_X, OUTSIDE_Y));
	}

	/** The strip's swatch at the position: the HListView holds one row of them. */
	private View swatch(int position) {
		ViewGroup list = page.findViewById(R.id.color_listview);
		// The list's first child is the row, whose children are the swatches in order.
		return ((ViewGroup) list.getChildAt(0)).getChildAt(position);
	}

	@Test
	public void stripSwatchSetsBrushAndFillAndMovesTheHighlight() {
		swatch(3).performClick();
		// The choose mark moves from the first swatch to the chosen one, and both the brush's path
		// and the next fill take its colour.
		assertEquals(View.GONE, swatch(0).findViewById(R.id.grid_item_image_choose).getVisibility());
		assertEquals(View.VISIBLE, swatch(3).findViewById(R.id.grid_item_image_choose).getVisibility());
		assertEquals(color(R.array.color_list2, 3), drawer.currentPath.getPaint().getColor());
		Host.drag(drawing, INSIDE_X, INSIDE_Y);
		assertEquals(color(R.array.color_list2, 3), Host.pixel(fill, INSIDE_X, INSIDE_Y));
	}

	@Test
	public void gridCellSetsBrushAndFillAndClosesTheGrid() {
		click(R.id.btn_color_list);
		GridView grid = page.findViewById(R.id.gridview_color_chooser);
		assertEquals(View.VISIBLE, grid.getVisibility());
		// Item 12 is picked from the full colour_list array, not from the strip's color_list2.
		grid.performItemClick(null, 12, 0);
		// Picking hides the grid and unchecks its toggle.
		assertEquals(View.INVISIBLE, grid.getVisibility());
		assertFalse(((ToggleButton) page.findViewById(R.id.btn_color_list)).isChecked());
		assertEquals(color(R.array.color_list, 12), drawer.currentPath.getPaint().getColor());
		Host.drag(drawing, INSIDE_X, INSIDE_Y);
		assertEquals(color(R.array.color_list, 12), Host.pixel(fill, INSIDE_X, INSIDE_Y));
	}

	/** Opens the tool's size panel, taps it, and returns the width that the next stroke has. */
	private float strokeAfterSizeTap(int tool, int sizeView) {
		// Each call opens the panel, taps it once to change the size, checks that it closed, then
		// draws a 100 px horizontal stroke to read the width.
		click(tool);
		assertEquals(View.VISIBLE, page.findViewById(sizeView).getVisibility());
		click(sizeView);
		assertEquals(View.INVISIBLE, page.findViewById(sizeView).getVisibility());
		Host.drag(drawing, 100, 60, 200, 60);
		return drawer.currentPath.getPaint().getStrokeWidth();
	}

	@Test
	public void brushSizeCyclesAndADragDrawsInTheCurrentColour() {
		// Taps cycle the width through 20, 30, then back to 10.
		assertEquals(20f, strokeAfterSizeTap(R.id.btn_brush, R.id.view_brush_size), 0);
		assertEquals(30f, strokeAfterSizeTap(R.id.btn_brush, R.id.view_brush_size), 0);
		assertEquals(10f, strokeAfterSizeTap(R.id.btn_brush, R.id.view_brush_size), 0);
		ColoredPath stroke = drawer.currentPath;
		assertEquals(color(R.array.color_list2, 0), stroke.getPaint().getColor());
		RectF bounds = new RectF();
		stroke.getPath().computeBounds(bounds, true);
		// The path spans the drag exactly, 200 - 100 = 100 px, and its midpoint at x 150 shows the
		// colour.
		assertEquals(100f, bounds.width(), 0);
		assertEquals(color(R.array.color_list2, 0), Host.pixel(drawer, 150, 60));
	}

	@Test
	public void eraserDrawsWhiteAtItsWidth() {
		Host.drag(drawing, INSIDE_X, INSIDE_Y);
		// The first eraser tap gives 20 px.
		assertEquals(20f, strokeAfterSizeTap(R.id.btn_eraser, R.id.view_eraser_size), 0);
		Host.drag(drawing, INSIDE_X - 50, INSIDE_Y, INSIDE_X + 50, INSIDE_Y);
		assertEquals(Color.WHITE, drawer.currentPath.getPaint().getColor());
		assertEquals(Paint.Style.STROKE, drawer.currentPath.getPaint().getStyle());
		assertEquals(Color.WHITE, Host.pixel(drawing, INSIDE_X, INSIDE_Y));
		// A 20 px stroke reaches 10 px either side of its line, so 20 px below it the fill colour
		// remains.
		assertEquals(color(R.array.color_list2, 0), Host.pixel(drawing, INSIDE_X, INSIDE_Y + 20));
	}

	@Test
	public void clearPageYesResetsAndNoKeeps() {
		Host.drag(drawing, INSIDE_X, INSIDE_Y);
		click(R.id.btn_clear_pages);
		assertEquals(View.VISIBLE, page.findViewById(R.id.view_dialog_clear_page).getVisibility());
		// No closes the dialog and keeps the colouring.
		click(R.id.btn_no);
		assertEquals(View.INVISIBLE, page.findViewById(R.id.view_dialog_clear_page).getVisibility());
		assertEquals(color(R.array.color_list2, 0), Host.pixel(fill, INSIDE_X, INSIDE_Y));

		click(R.id.btn_clear_pages);
		click(R.id.btn_yes);
		assertEquals(View.INVISIBLE, page.findViewById(R.id.view_dialog_clear_page).getVisibility());
		assertFalse(((ToggleButton) page.findViewById(R.id.btn_clear_pages)).isChecked());
		// Yes closes the dialog, unchecks the button, whitens the fill and leaves the drawer with
		// one path in the first colour.
		assertEquals(Color.WHITE, Host.pixel(fill, INSIDE_X, INSIDE_Y));
		assertEquals(1, drawer.paths.size());
		assertEquals(color(R.array.color_list2, 0), drawer.currentPath.getPaint().getColor());
	}

	@Test
	public void backAsksAndYesOpensTheMenu() {
		page.onBackPressed();
		Dialog popup = ShadowDialog.getLatestDialog();
		// No dismisses the popup and leaves the page open, while Yes below finishes the page and
		// starts the menu.
		popup.findViewById(R.id.btnNo).performClick();
		assertFalse(popup.isShowing());
		assertFalse(page.isFinishing());

		page.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
		assertTrue(page.isFinishing());
		assertEquals(MenuItemActivity.class.getName(),
				shadowOf(page).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void finishCapturesThePictureAndShowsIt() {
		Host.drag(drawing, INSIDE_X, INSIDE_Y);
		click(R.id.btn_share_coloring);
		// The captured picture is 640 px wide, the page's size, so page coordinates read straight
		// from it.
		assertEquals(640, Constant.SHARE_BITMAP.getWidth());
		assertEquals(color(R.array.color_list2, 0), Constant.SHARE_BITMAP.getPixel(INSIDE_X, INSIDE_Y));
		assertEquals(Color.BLACK, Constant.SHARE_BITMAP.getPixel(RING_X, INSIDE_Y));
		ShowScreenActivity show = Host.next(page);
		ImageView shown = show.findViewById(R.id.imgItem);
		// The show screen displays the very bitmap held in SHARE_BITMAP.
		assertEquals(Constant.SHARE_BITMAP, ((BitmapDrawable) shown.getDrawable()).getBitmap());
	}
}
