/*
 * Runs the start-up loads in onCreate, then forwards to the menu.
 */
package com.zenneren.coloring.princess;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lorrero.princesstiny.lib.utils.Prefs;
import com.lorrero.princesstiny.lib.utils.SoundDude;

/**
 * The launcher: loads the settings, the screen size and the music, then opens the menu and
 * closes, so the menu's home button leaves the app.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The application context keeps the static music player and settings from holding this
		// activity, which finishes at once.
		Prefs.LoadPrefs(getApplicationContext());
		Prefs.LoadDiffSize(getApplicationContext());
		SoundDude.load(getApplicationContext());
		startActivity(new Intent(this, MenuItemActivity.class));
		finish();
	}
}
