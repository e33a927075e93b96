/*
 * Checks Highscore on Robolectric preferences, which start empty in each test, so every rank
 * begins as a placeholder with 0.
 */
package com.talvovex.spacewar.game;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HighscoreTest {
	private Highscore highscore = new Highscore(RuntimeEnvironment.getApplication());

	@Test
	public void unfilledRanksHoldAPlaceholderAndZero() {
		assertEquals("---", highscore.getName(9));
		assertEquals(0, highscore.getScore(9));
		// Matching the tenth score of 0 is not enough; 1 point is.
		assertFalse(highscore.inHighscore(0));
		assertTrue(highscore.inHighscore(1));
	}

	@Test
	public void scoresArePlacedShiftedAndDropped() {
		for (int score = 100; score <= 1000; score += 100)
			highscore.addScore("P" + score, score);
		// The scores 100 to 1000 fill ranks 9 to 0, so 550 lands at rank 5 below 600, P500 moves
		// to 6 and P100 drops out, leaving 200 last.
		highscore.addScore("NEW", 550);
		Highscore saved = new Highscore(RuntimeEnvironment.getApplication());
		assertEquals("P1000", saved.getName(0));
		assertEquals("NEW", saved.getName(5));
		assertEquals("P500", saved.getName(6));
		assertEquals(200, saved.getScore(9));

		assertFalse(saved.inHighscore(200));
		// 150 is below the last score of 200 and is refused; the tie with 1000 then goes after
		// P1000.
		saved.addScore("LOW", 150);
		assertEquals(200, saved.getScore(9));
		saved.addScore("TIE", 1000);
		assertEquals("P1000", saved.getName(0));
		assertEquals("TIE", saved.getName(1));
	}
}
