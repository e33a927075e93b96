/*
 * Checks how Way turns path resource arrays into scaled, mirrored coordinate tables, and that its
 * scale and mirror helpers return new paths.
 */
package com.talvovex.spacewar.way;

import static org.junit.Assert.*;

import android.content.res.Resources;

import com.talvovex.spacewar.game.GameActivity;
import com.talvovex.spacewar.game.R;

import org.anddev.andengine.entity.modifier.PathModifier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WayTest {
	@Test
	public void pathsAreConvertedAndMirrored() {
		GameActivity.SCALE = 0.5f;
		new Way(RuntimeEnvironment.getApplication(), 2f, 0.5f);
		Resources res = RuntimeEnvironment.getApplication().getResources();
		int[] path = res.getIntArray(R.array.path_1);
		int half = path.length / 2;
		// Each path is followed by its mirror, so the tables hold twice total_paths entries and
		// path_2 sits at index 2.
		assertEquals(2 * res.getInteger(R.integer.total_paths), Way.X_Coordinates.length);
		assertEquals(half, Way.X_Coordinates[0].length);
		// Each array's first half holds x and its second half y; every value is offset by 100 and
		// multiplied by the constructor's x or y factor, so a raw x of 150 with factor 2 gives
		// 100.
		assertEquals((path[1] - 100) * 2f, Way.X_Coordinates[0][1], 0.001);
		assertEquals((path[half + 1] - 100) * 0.5f, Way.Y_Coordinates[0][1], 0.001);
		// The mirror copies y and takes x as 240 minus x.
		assertEquals(240 - Way.X_Coordinates[0][1], Way.X_Coordinates[1][1], 0.001);
		assertArrayEquals(Way.Y_Coordinates[0], Way.Y_Coordinates[1], 0);
		int[] second = res.getIntArray(R.array.path_2);
		assertEquals((second[0] - 100) * 2f, Way.X_Coordinates[2][0], 0.001);
	}

	@Test
	public void scaledAndMirroredPathsLeaveTheirSourceAlone() {
		PathModifier.Path path = new PathModifier.Path(2).to(10, 20).to(30, 40);
		PathModifier.Path scaled = Way.scalePath(path, 2, 3);
		PathModifier.Path mirrored = Way.mirrorPathX(path, 100);
		assertArrayEquals(new float[] { 20, 60 }, scaled.getCoordinatesX(), 0);
		assertArrayEquals(new float[] { 60, 120 }, scaled.getCoordinatesY(), 0);
		assertArrayEquals(new float[] { 90, 70 }, mirrored.getCoordinatesX(), 0);
		assertArrayEquals(new float[] { 10, 30 }, path.getCoordinatesX(), 0);
	}
}
