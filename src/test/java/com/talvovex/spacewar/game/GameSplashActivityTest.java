/*
 * Times the splash on Robolectric's paused looper. The three 1.5 s phases end at 4.5 s, so at 4.2
 * s nothing has started and the splash is still open. By 4.7 s the menu intent has been started
 * and the splash is finishing.
 */
package com.talvovex.spacewar.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameSplashActivityTest {
	/** Fade in (1.5 s), six reflection frames (1.5 s), fade out (1.5 s), then the menu. */
	@Test
	public void theSplashPlaysThenOpensTheMenu() {
		GameSplashActivity splash = Robolectric.buildActivity(GameSplashActivity.class).setup().get();
		Play.idle(4.2);
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertFalse(splash.isFinishing());
		Play.idle(0.5);
		Intent menu = shadowOf(splash).getNextStartedActivity();
		assertEquals(MenuActivity.class.getName(), menu.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
