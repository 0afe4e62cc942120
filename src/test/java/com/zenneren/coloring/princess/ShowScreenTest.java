/*
 * Tests the finished-picture screen and the album. ShowScreenActivity shows Constant.SHARE_BITMAP
 * and saves it as a JPEG into "Coloring Book Princess" on external storage. GalleryActivity lists
 * what Utils.getFilePaths finds there. FullScreenViewActivity shows one picture by position and
 * sends it back to be colored again. Each test starts from a 64x40 red picture, so a width of 64
 * anywhere downstream shows that this picture travelled there.
 */
package com.zenneren.coloring.princess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.lorrero.princesstiny.lib.utils.Constant;
import com.lorrero.princesstiny.lib.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ShowScreenTest {

	private ShowScreenActivity show;

	@Before
	public void finishAPicture() {
		// Must be set before the activity is built, because imgItem shows this very bitmap
		// (checked by identity below).
		Constant.SHARE_BITMAP = Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888);
		Constant.SHARE_BITMAP.eraseColor(Color.RED);
		// Without this, the music player MediaPlayer.create gives back is null.
		Host.registerMusic();
		show = Robolectric.buildActivity(ShowScreenActivity.class).setup().get();
		// The storage state is set after the build; saving reads it at click time, which lets a
		// test switch it to removed afterwards.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	private String started(Activity from) {
		// Each call removes the start it reads, so consecutive calls see consecutive starts.
		return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
	}

	private ArrayList<String> saveTwo() throws InterruptedException {
		show.findViewById(R.id.btnSave).performClick();
		// Without the pause, both saves could fall in one millisecond and the album would not
		// count two pictures.
		Thread.sleep(2); // a picture is named by the millisecond it is saved in
		show.findViewById(R.id.btnSave).performClick();
		// The order of this list is the gallery's order; item 1 of its adapter is checked against
		// paths.get(1).
		return Utils.getFilePaths();
	}

	@Test
	public void saveWritesAJpegIntoTheAlbum() {
		show.findViewById(R.id.btnSave).performClick();
		assertEquals("Saved your photo to gallery ", ShadowToast.getTextOfLatestToast());
		File[] saved = new File(Environment.getExternalStorageDirectory(), "Coloring Book Princess").listFiles();
		assertEquals(1, saved.length);
		assertTrue(saved[0].getName().endsWith(".jpg"));
		// A width of 64 shows the saved file is SHARE_BITMAP itself, not a capture of the screen.
		assertEquals(64, BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
	}

	@Test
	public void saveWithNoStorageToastsThatNothingWasSaved() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		show.findViewById(R.id.btnSave).performClick();
		assertEquals("Photo is not saved..try again", ShadowToast.getTextOfLatestToast());
		// The failed save leaves the album empty.
		assertEquals(0, Utils.getFilePaths().size());
	}

	@Test
	public void picturesShownShareFindsNoFacebookAndButtonsMoveOn() {
		assertEquals(Constant.SHARE_BITMAP,
				((BitmapDrawable) ((ImageView) show.findViewById(R.id.imgItem)).getDrawable()).getBitmap());
		show.findViewById(R.id.btnShareFB).performClick();
		// Robolectric's package manager has no Facebook app installed, so share presents no dialog
		// and starts nothing.
		assertNull(shadowOf(show).getNextStartedActivity());
		show.findViewById(R.id.btnGreenery).performClick();
		// Each button's start is read in turn: greenery opens the gallery, select opens the menu.
		assertEquals(GalleryActivity.class.getName(), started(show));
		show.findViewById(R.id.btnSelect).performClick();
		assertEquals(MenuItemActivity.class.getName(), started(show));
		show = Robolectric.buildActivity(ShowScreenActivity.class).setup().get();
		show.findViewById(R.id.btnDone).performClick();
		assertTrue(show.isFinishing());
	}

	@Test
	public void galleryListsTheSavedPicturesAndATapOpensOne() throws Exception {
		ArrayList<String> paths = saveTwo();
		GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
		GridView grid = gallery.findViewById(R.id.grid_view);
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals(paths.get(1), grid.getAdapter().getItem(1));
		// The tap is on the choose image inside the second cell, and that cell's position 1 is
		// sent as the "position" extra.
		grid.getChildAt(1).findViewById(R.id.grid_item_image_choose).performClick();
		Intent intent = shadowOf(gallery).peekNextStartedActivity();
		assertEquals(1, intent.getIntExtra("position", -1));
		// The gallery finishes itself after opening the picture.
		assertTrue(gallery.isFinishing());
		FullScreenViewActivity full = Host.next(gallery);
		// The full-screen view shows the saved picture at its own width of 64.
		assertEquals(64, ((ImageView) full.findViewById(R.id.imgDisplay)).getDrawable().getIntrinsicWidth());
	}

	@Test
	public void galleryWithNoPicturesIsEmpty() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
		assertEquals(0, ((GridView) gallery.findViewById(R.id.grid_view)).getAdapter().getCount());
	}

	@Test
	public void fullScreenPictureOpensForColouringAgain() throws Exception {
		// Runs the launcher first, as Host.page does, so the app's launcher setup is in place
		// before the coloring page is built.
		Host.launch();
		ArrayList<String> paths = saveTwo();
		Intent open = new Intent().putExtra("position", 0);
		FullScreenViewActivity full = Robolectric.buildActivity(FullScreenViewActivity.class, open).setup().get();
		full.findViewById(R.id.btnColor).performClick();
		Intent intent = shadowOf(full).peekNextStartedActivity();
		// Position 0 selects paths.get(0), which is handed on as the "filePaths" extra.
		assertEquals(paths.get(0), intent.getStringExtra("filePaths"));
		ColoringPageActivity page = Host.next(full);
		// The image_color layer is gone when a saved picture is reopened, while a new scene shows
		// it (see MenuTest).
		assertEquals(View.GONE, page.findViewById(R.id.image_color).getVisibility());
		// the saved picture, resized to the page and turned black-and-white: the red becomes white
		View fill = page.findViewById(R.id.fillView);
		// The saved 64-wide picture is resized to the page width of 640.
		assertEquals(640, fill.getWidth());
		assertEquals(Color.WHITE, Host.pixel(fill, 10, 10));
	}
}
