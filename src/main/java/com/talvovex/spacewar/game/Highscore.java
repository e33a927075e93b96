/*
 * Keeps a ten-entry leaderboard in two parallel arrays. The constructor reads them once from the
 * private Highscore preferences file, and each accepted entry writes the whole table back, rank i
 * under the keys name+i and score+i.
 */
package com.talvovex.spacewar.game;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ten best scores, best first, kept in SharedPreferences as SavePreference keeps its options.
 * A slot never filled reads as EMPTY_NAME with 0 points.
 */
public class Highscore {
	private static final int SIZE = 10;
	private static final String NAME = "name";
	private static final String SCORE = "score";
	private static final String EMPTY_NAME = "---";

	private SharedPreferences preferences;
	private String[] names = new String[SIZE];
	private int[] scores = new int[SIZE];

	public Highscore(Context context) {
		preferences = context.getSharedPreferences("Highscore", Context.MODE_PRIVATE);
		for (int i = 0; i < SIZE; i++) {
			names[i] = preferences.getString(NAME + i, EMPTY_NAME);
			scores[i] = preferences.getInt(SCORE + i, 0);
		}
	}

	public String getName(int i) {
		return names[i];
	}

	public int getScore(int i) {
		return scores[i];
	}

	/**
	 * True when the score beats the tenth entry; a tie does not.
	 */
	public boolean inHighscore(int score) {
		return score > scores[SIZE - 1];
	}

	/**
	 * Puts the entry below those at least as good, moves the lower ones down and drops the last.
	 */
	public void addScore(String name, int score) {
		// Ties keep the older entry first: with 900, 800, 800 at the top, a new 800 stops at rank
		// 3.
		int rank = 0;
		while (rank < SIZE && scores[rank] >= score)
			rank++;
		// A score not above the tenth leaves both the arrays and the file untouched.
		if (rank == SIZE)
			return;
		// Copies from the bottom up, so each entry is read before it is overwritten; the old tenth
		// entry is the one lost.
		for (int i = SIZE - 1; i > rank; i--) {
			names[i] = names[i - 1];
			scores[i] = scores[i - 1];
		}
		names[rank] = name;
		scores[rank] = score;

		SharedPreferences.Editor editor = preferences.edit();
		for (int i = 0; i < SIZE; i++) {
			editor.putString(NAME + i, names[i]);
			editor.putInt(SCORE + i, scores[i]);
		}
		editor.commit();
	}
}
