package com.talvovex.spacewar.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
	@Test
	public void splash() {
		GameSplashActivity a = Robolectric.buildActivity(GameSplashActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(MenuActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(a.isFinishing());
	}

	@Test
	public void game() {
		ActivityController<GameActivity> c = Robolectric.buildActivity(GameActivity.class).setup();
		GameActivity a = c.get();
		System.out.println("CAM " + GameActivity.CAMERA_WIDTH + "x" + GameActivity.CAMERA_HEIGHT + " scale " + GameActivity.SCALE);
		for (int i = 0; i < 40; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			int n = 0; for (java.util.ArrayList<?> l : GameActivity.enemies) n += l.size();
			System.out.println("t=" + (i+1)*0.5 + " ready=" + GameActivity.isGameReady + " enemies=" + n + " bullets=" + GameActivity.bullets.size() + " ship=" + GameActivity.ship.getX() + "," + GameActivity.ship.getY() + " health=" + GameActivity.ship.getHealth());
		}
	}
}
