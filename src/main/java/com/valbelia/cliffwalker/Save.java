/*
 * Stores one best score per difficulty under the keys "best0", "best1" and so on in the
 * "cliffwalker" preferences; a difficulty with nothing stored reads as 0.
 */
package com.valbelia.cliffwalker;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * The best score of each difficulty, kept in libgdx Preferences.
 */
public class Save {
	private static final String PREFS = "cliffwalker";
	private static final String KEY_BEST = "best";

	/** Keeps score only when it beats the best kept for its difficulty. */
	public static void saveScore(int score, int difficulty) {
		// The test is strictly greater, so a tie or a 0 never writes: saving 9 then 4 keeps 9.
		if (score > getBestScore(difficulty)) {
			Preferences prefs = Gdx.app.getPreferences(PREFS);
			prefs.putInteger(KEY_BEST + difficulty, score);
			prefs.flush();
		}
	}

	public static int getBestScore(int difficulty) {
		return Gdx.app.getPreferences(PREFS).getInteger(KEY_BEST + difficulty, 0);
	}
}
