package com.zenneren.coloring.princess;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
				+ RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.background_music),
				new ShadowMediaPlayer.MediaInfo(2000, 0));
	}

	/** Starts the app from its launcher and returns the screen that it opens. */
	public static Activity launch() {
		registerMusic();
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		return next(main);
	}

	/** Starts, as the app would, the activity that the given one started last. */
	public static <T extends Activity> T next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		@SuppressWarnings("unchecked")
		Class<T> type = (Class<T>) classOf(intent);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static Class<?> classOf(Intent intent) {
		try {
			return Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	public static Bitmap capture(View view) {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	public static void screenshot(Activity activity, String file) throws Exception {
		try (FileOutputStream out = new FileOutputStream(file)) {
			capture(activity.getWindow().getDecorView()).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
