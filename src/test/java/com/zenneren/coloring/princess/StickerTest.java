/*
 * Tests stickers on scene 01. Each test first adds flower_1 through the stuff chooser and then
 * drives drawing_image with Host.drag. at() reads the sticker's current matrix to find where a
 * point of the 64x64 sticker bitmap lies on the page. A drag on the sticker's body moves it, a
 * drag on its handle turns and scales it about its centre, and a touch elsewhere deactivates it.
 * btn_sound_coloring removes the last sticker.
 */
package com.zenneren.coloring.princess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.GridView;
import android.widget.ToggleButton;

import com.lorrero.princesstiny.lib.coloring.DraggableBitmap;
import com.lorrero.princesstiny.lib.coloring.DraggableImageView;
import com.lorrero.princesstiny.lib.utils.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The page is 640x384; sticker flower_1 is 64x64, so it is added at (288, 160) with its centre at
 * (320, 192) and its handle at its top-right corner, (352, 160).
 */
@RunWith(RobolectricTestRunner.class)
public class StickerTest {

	private ColoringPageActivity page;
	private View drawing;
	private DraggableImageView img;

	@Before
	public void addFlower() {
		page = Host.page();
		drawing = page.findViewById(R.id.drawing_image);
		img = page.findViewById(R.id.image_color);
		page.findViewById(R.id.btn_add_stuff).performClick();
		GridView chooser = page.findViewById(R.id.gridview_stuff_chooser);
		assertEquals(View.VISIBLE, chooser.getVisibility());
		// A null view at position 0 picks the chooser's first sticker; picking it hides the
		// chooser and unchecks the add toggle.
		chooser.performItemClick(null, 0, 0);
		assertEquals(View.INVISIBLE, chooser.getVisibility());
		assertFalse(((ToggleButton) page.findViewById(R.id.btn_add_stuff)).isChecked());
	}

	/** Where the sticker's own point (x, y) is on the page. */
	private float[] at(float x, float y) {
		float[] p = { x, y };
		// Only sticker 0 is read, because each test adds exactly one.
		img.getOverlayList().get(0).getCurrentMatrix().mapPoints(p);
		return p;
	}

	private void assertAt(float x, float y, float[] p) {
		// The half-pixel tolerance absorbs float rounding in the matrix.
		assertEquals(x, p[0], 0.5);
		assertEquals(y, p[1], 0.5);
	}

	@Test
	public void pickAddsInTheMiddleDragMovesRemoveTakesTheLast() {
		assertEquals(1, img.getOverlayList().size());
		// The sticker's own centre (32,32), with its corner at (288,160), lands at (320,192).
		assertAt(320, 192, at(32, 32));
		Host.drag(drawing, 320, 192, 370, 202);
		// A drag of (+50,+10) on the body moves the centre by the same amount.
		assertAt(370, 202, at(32, 32));

		page.findViewById(R.id.btn_sound_coloring).performClick();
		assertEquals(0, img.getOverlayList().size());
		page.findViewById(R.id.btn_sound_coloring).performClick();
		// A second removal with no stickers left keeps the list empty instead of failing.
		assertEquals(0, img.getOverlayList().size());
	}

	@Test
	public void handleDragTurnsAndScalesAboutTheCentre() {
		// The handle's offset from the centre goes from (32,-32) to (64,-64): the same direction
		// at twice the length. So the scale doubles with no turn, and corner (0,0) goes from
		// offset (-32,-32) to (-64,-64), which is page point (256,128).
		Host.drag(drawing, 352, 160, 384, 128);
		assertAt(320, 192, at(32, 32));
		assertAt(256, 128, at(0, 0));

		// The handle's offset turns from (64,-64) to (64,64), a quarter turn clockwise on screen
		// at the same length. Corner offset (-64,-64) turns to (64,-64), which is page point
		// (384,128).
		Host.drag(drawing, 384, 128, 384, 256);
		assertAt(320, 192, at(32, 32));
		assertAt(384, 128, at(0, 0));
	}

	@Test
	public void touchOffEveryStickerLeavesThemInactiveWithNoHandle() {
		DraggableBitmap flower = img.getOverlayList().get(0);
		// A drag that starts off the sticker only deactivates it and leaves it where it was.
		Host.drag(drawing, 100, 100, 150, 100);
		assertFalse(flower.isActivate());
		assertAt(320, 192, at(32, 32));
		// An inactive sticker has no handle, so this drag neither scales nor turns it: the corner
		// stays at (288,160).
		Host.drag(drawing, 352, 160, 384, 128);
		assertAt(320, 192, at(32, 32));
		assertAt(288, 160, at(0, 0));
		assertFalse(flower.isActivate());
	}

	@Test
	public void outOfEditModeTouchesGoToTheLayersBelow() {
		// Choosing fill color turns edit mode off, so the drag below reaches the fill layer rather
		// than the sticker.
		page.findViewById(R.id.btn_fill_color).performClick();
		assertFalse(img.edit_mode);
		Host.drag(drawing, 320, 192, 370, 192);
		assertAt(320, 192, at(32, 32));
		// The touch is filled with the first entry of color_list2, and pixel (300,250) shows it.
		assertEquals(Color.parseColor(page.getResources().getStringArray(R.array.color_list2)[0]),
				Host.pixel(page.findViewById(R.id.fillView), 300, 250));
	}

	@Test
	public void capturedPictureHoldsTheStickerWithoutItsMarks() {
		// Sharing draws the page into Constant.SHARE_BITMAP.
		page.findViewById(R.id.btn_share_coloring).performClick();
		int flower = BitmapFactory.decodeResource(page.getResources(), R.drawable.flower_1).getPixel(32, 32);
		assertEquals(flower, Constant.SHARE_BITMAP.getPixel(320, 192));
		// The handle corner and a point just inside the sticker's edge are white in the capture,
		// so neither the handle nor the frame is drawn into it.
		assertEquals(Color.WHITE, Constant.SHARE_BITMAP.getPixel(352, 160));
		assertEquals(Color.WHITE, Constant.SHARE_BITMAP.getPixel(289, 161));
		// Edit mode is back on after the capture.
		assertTrue(img.edit_mode);
	}
}
