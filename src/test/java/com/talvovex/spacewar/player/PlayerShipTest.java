/*
 * Checks PlayerShip's hit damage, its protection after a hit and from the shield, and its armor
 * and health caps. The ship is built from a blank texture, with GameActivity's static ready flag
 * and shield region set first.
 */
package com.talvovex.spacewar.player;

import static org.junit.Assert.*;

import com.talvovex.spacewar.game.GameActivity;

import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerShipTest {
	private PlayerShip ship;

	@Before
	public void buildShip() {
		GameActivity.isGameReady = false;
		Texture texture = new Texture(256, 256, TextureOptions.BILINEAR);
		GameActivity.mShipShieldTextureRegion = new TextureRegion(texture, 0, 0, 64, 80);
		// A 144×64 strip in 3 columns and 1 row gives three 48×64 tiles.
		ship = new PlayerShip(0, 0, new TiledTextureRegion(texture, 0, 0, 144, 64, 3, 1), null);
	}

	@Test
	public void aHitCosts15ThenProtectsForASecond() {
		ship.hit();
		assertEquals(85, ship.getHealth());
		assertTrue(ship.isProtected());
		ship.hit();
		assertEquals(85, ship.getHealth());
		// 1.05 s of updates outlasts the one-second protection after a hit.
		ship.onUpdate(1.05f);
		assertFalse(ship.isProtected());
		ship.hit();
		assertEquals(70, ship.getHealth());
	}

	@Test
	public void theShieldBlocksHitsUntilItIsTurnedOff() {
		ship.setProtected(true);
		ship.hit();
		assertEquals(100, ship.getHealth());
		ship.setProtected(false);
		ship.hit();
		assertEquals(85, ship.getHealth());
	}

	@Test
	public void armorAndHealthRiseUpToTheirCaps() {
		ship.upgradeArmor();
		assertEquals(1, ship.getArmor(), 0);
		ship.upgradeArmor();
		ship.upgradeArmor();
		// Armor caps at 2: a third upgrade and setArmor(5) both leave it there.
		assertEquals(2, ship.getArmor(), 0);
		ship.setArmor(5);
		assertEquals(2, ship.getArmor(), 0);

		ship.setHealth(60);
		// Each addHealth gives 25, so 60 becomes 85 and then 100, the cap, not 110.
		ship.addHealth();
		assertEquals(85, ship.getHealth());
		ship.addHealth();
		assertEquals(100, ship.getHealth());
	}
}
