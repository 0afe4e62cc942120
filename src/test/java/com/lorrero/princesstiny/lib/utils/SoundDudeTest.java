/*
 * Checks the music against the sound setting and the activity lifecycle, and btnSound's
 * load-then-play path, through SoundDude's package-level fields.
 */
package com.lorrero.princesstiny.lib.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.zenneren.coloring.princess.Host;
import com.zenneren.coloring.princess.MenuItemActivity;
import com.zenneren.coloring.princess.R;
import com.zenneren.coloring.princess.ShowScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SoundDudeTest {

	@Test
	public void musicFollowsTheSoundSettingAndPausesOnPause() {
		Host.launch();
		ActivityController<MenuItemActivity> menu = Robolectric.buildActivity(MenuItemActivity.class).setup();
		assertTrue(SoundDude.music.isPlaying());
		// Pausing the menu pauses the music, and with sound off, resuming the menu does not
		// restart it.
		menu.pause();
		assertFalse(SoundDude.music.isPlaying());
		Prefs.isSound = false;
		menu.resume();
		assertFalse(SoundDude.music.isPlaying());
	}

	@Test
	public void buttonSoundPlaysOnceLoadedAndZeroPlaysNothing() {
		Context context = RuntimeEnvironment.getApplication();
		SoundDude.btnSound(context, R.raw.music_btn_snd);
		// The zero call comes before the load notice, so it must neither load nor play anything.
		SoundDude.btnSound(context, 0);
		shadowOf(SoundDude.pool).notifyResourceLoaded(R.raw.music_btn_snd, true);
		// The played check passes only because the load notice set off the listener's play.
		assertTrue(shadowOf(SoundDude.pool).wasResourcePlayed(R.raw.music_btn_snd));
		// 0 was never loaded, so there is nothing to play
		assertThrows(IllegalArgumentException.class, () -> shadowOf(SoundDude.pool).notifyResourceLoaded(0, true));
	}

	@Test
	public void finishedPictureStartsTheMusicOnlyWithSoundOn() {
		Host.registerMusic();
		// Clearing loaded and music lets the sound-off creation show that load does not run at
		// all.
		SoundDude.loaded = false;
		SoundDude.music = null;
		Prefs.isSound = false;
		Robolectric.buildActivity(ShowScreenActivity.class).create();
		assertFalse(SoundDude.loaded);
		Prefs.isSound = true;
		// setup takes the screen through resume, after which the music plays.
		Robolectric.buildActivity(ShowScreenActivity.class).setup();
		assertTrue(SoundDude.music.isPlaying());
	}
}
