/*
 * Holds one looping MediaPlayer for music, made by load, and one SoundPool for short sounds, made
 * on first use. sounds maps each raw id to its sample so that each sound is loaded only once.
 */
package com.lorrero.princesstiny.lib.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.zenneren.coloring.princess.R;

import java.util.HashMap;
import java.util.Map;

/**
 * The looping background music and the short button sounds.
 */
public class SoundDude {

	public static boolean loaded = false;
	static MediaPlayer music;
	static SoundPool pool;
	/** Raw resource id to SoundPool sample id, for sounds already loaded. */
	private static final Map<Integer, Integer> sounds = new HashMap<Integer, Integer>();

	public static void load(Context context) {
		music = MediaPlayer.create(context, R.raw.background_music);
		// MediaPlayer.create returns null on failure, so every music call checks for null. loaded
		// is set even then.
		if (music != null)
			music.setLooping(true);
		loaded = true;
	}

	public static void musicStart() {
		if (music != null && !music.isPlaying())
			music.start();
	}

	public static void musicPause() {
		if (music != null && music.isPlaying())
			music.pause();
	}

	/**
	 * Plays a raw sound. A sound is loaded on its first use and played once loaded. 0, which
	 * getIdentifier gives for a sound that is not shipped, plays nothing.
	 */
	public static void btnSound(Context context, int rawId) {
		if (rawId == 0)
			return;
		if (pool == null) {
			// At most four sounds play at once.
			pool = new SoundPool.Builder().setMaxStreams(4).build();
			// The listener plays a sample as its load completes with status 0, which is how a
			// first request is heard. Later requests play the stored sample directly.
			pool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
				@Override
				public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
					if (status == 0)
						soundPool.play(sampleId, 1, 1, 1, 0, 1);
				}
			});
		}
		Integer sampleId = sounds.get(rawId);
		if (sampleId == null)
			sounds.put(rawId, pool.load(context, rawId, 1));
		else
			pool.play(sampleId, 1, 1, 1, 0, 1);
	}
}
