/*
 * Gives the tests one way to drive the app under Robolectric. registerMusic must run before any
 * activity asks for the background music. launch builds MainActivity and follows the intent it
 * started. next turns any recorded start into a fully set-up activity of the intent's class. page
 * opens a coloring page the way the menu does. drag feeds touches into a view, and capture, pixel
 * and screenshot read back what the view draws.
 */
package com.zenneren.coloring.princess;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.FileOutputStream;

/** What the host does around the app under Robolectric: registers the music, starts, captures. */
public class Host {

	/** Robolectric's MediaPlayer.create gives null until the host registers the source. */
	public static void registerMusic() {
		// MediaInfo gives the source a 2000 ms duration and no preparation delay. The URI joins
		// the app's package name and the raw resource id.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
				+ RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.background_music),
				new ShadowMediaPlayer.MediaInfo(2000, 0));
	}

	/** Starts the app from its launcher and returns the screen that it opens. */
	public static Activity launch() {
		registerMusic();
		// setup runs create, start and resume, so MainActivity has already made its start request
		// when next reads it.
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		return next(main);
	}

	/** Starts, as the app would, the activity that the given one started last. */
	public static <T extends Activity> T next(Activity from) {
		// getNextStartedActivity removes the intent it returns, so each call follows a different
		// start. If nothing was started it returns null, and classOf then fails on the null
		// component.
		Intent intent = shadowOf(from).getNextStartedActivity();
		@SuppressWarnings("unchecked")
		Class<T> type = (Class<T>) classOf(intent);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static Class<?> classOf(Intent intent) {
		try {
			// Only an intent that names its component explicitly can be followed; the class is
			// loaded by that name.
			return Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Opens scene 01 as the menu does, after the launcher has set the app up. */
	public static ColoringPageActivity page() {
		// launch runs only for what MainActivity sets up; the menu activity it returns is not
		// used.
		launch();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ColoringPageActivity.class)
				.putExtra("mode", "mode new").putExtra("imageName", "01");
		return Robolectric.buildActivity(ColoringPageActivity.class, intent).setup().get();
	}

	/** Sends a touch-down, a move to each further point, and a touch-up. */
	public static void drag(View view, float... xy) {
		// The arguments are x,y pairs: drag(v, 320,192, 370,202) sends DOWN at (320,192) with time
		// 0 and MOVE at (370,202) with time 2, then UP at (370,202) with time 4. At least one pair
		// is needed.
		for (int i = 0; i < xy.length; i += 2) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
			view.dispatchTouchEvent(MotionEvent.obtain(0, i, action, xy[i], xy[i + 1], 0));
		}
		// UP repeats the last point, so a release never moves the touch.
		view.dispatchTouchEvent(MotionEvent.obtain(0, xy.length, MotionEvent.ACTION_UP,
				xy[xy.length - 2], xy[xy.length - 1], 0));
	}

	public static int pixel(View view, int x, int y) {
		return capture(view).getPixel(x, y);
	}

	public static Bitmap capture(View view) {
		// The bitmap takes the view's laid-out size; a view with zero width or height makes
		// createBitmap throw IllegalArgumentException.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	public static void screenshot(Activity activity, String file) throws Exception {
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality of 100 makes no difference.
			capture(activity.getWindow().getDecorView()).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
