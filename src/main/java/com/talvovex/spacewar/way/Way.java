/*
 * Loads a configured number of integer-array resources as coordinate paths, offsetting and scaling
 * each value, and stores each path plus its horizontal mirror in two static arrays shared by all
 * callers. The constructor must run before those arrays are read, and each new instance replaces
 * them. The static helpers rebuild an AndEngine path, scaled or mirrored, from copies of its
 * coordinates.
 */
package com.talvovex.spacewar.way;

import android.content.Context;
import android.content.res.Resources;

import com.talvovex.spacewar.common.Constant;
import com.talvovex.spacewar.game.GameActivity;
import com.talvovex.spacewar.game.R;

import org.anddev.andengine.entity.modifier.PathModifier;

public class Way {
	private static final int FIX = 100;
	public static float[][] X_Coordinates;
	public static float[][] Y_Coordinates;
	private int TOTAL_PATHS = 5;
	private static final String PATH_NAME = "path_";
	private int[] path_ids;

	public Way(Context context, float scalex, float scaley) {
		Resources res = context.getResources();
		// The resource value overrides the field's initial 5 and sizes every array below.
		TOTAL_PATHS = res.getInteger(R.integer.total_paths);
		path_ids = new int[TOTAL_PATHS];
		for (int i = 0; i < path_ids.length; i++) {
			// Resources are looked up by name as path_1 through path_N; an absent name yields id
			// 0, which makes getIntArray below throw.
			path_ids[i] = res.getIdentifier(PATH_NAME + (i + 1), "array",
					context.getPackageName());
		}

		// Even slots hold the resource paths, odd slots their horizontal mirrors
		X_Coordinates = new float[TOTAL_PATHS * 2][];
		Y_Coordinates = new float[TOTAL_PATHS * 2][];

		int index=0;
		for (int i = 0; i < X_Coordinates.length; i+=2) {
			int[] pos = res.getIntArray(path_ids[index]);
			index++;
			
			// First half of the array holds x values, second half y values
			int half = pos.length / 2;
			// With an odd-length array the last value is dropped, e.g. length 5 gives half 2,
			// using pos[0..1] as x and pos[2..3] as y.
			X_Coordinates[i] = new float[half];
			Y_Coordinates[i] = new float[half];
			for (int j = 0; j < half; j++) {
				X_Coordinates[i][j] = convertUnit(pos[j], scalex);
				Y_Coordinates[i][j] = convertUnit(pos[j + half], scaley);
			}
			
			X_Coordinates[i + 1] = mirrorArrayX(X_Coordinates[i], Constant.DEFAULT_WIDTH * GameActivity.SCALE);
			// The mirrored slot shares the same y array object, so changing one path's y values
			// changes both.
			Y_Coordinates[i + 1] = Y_Coordinates[i];
		}
	}

	private float convertUnit(float unit, float scale) {
		// For example unit 150 with scale 2 gives (150 - 100) * 2 = 100; a raw 100 maps to 0.
		return (unit - FIX) * scale;
	}

	private float[] mirrorArrayX(float[] array, float screen_width) {
		float[] new_array = new float[array.length];
		for (int i = 0; i < array.length; i++) {
			// Reflects across the right edge, e.g. width 800 turns x 100 into 700.
			new_array[i] = screen_width - array[i];
		}
		return new_array;
	}

	public static PathModifier.Path scalePath(PathModifier.Path path,
			float scalex, float scaley) {
		float[] x1 = path.getCoordinatesX();
		float[] y1 = path.getCoordinatesY();
		float[] x = new float[x1.length];
		float[] y = new float[x1.length];
		for (int i = 0; i < x1.length; i++) {
			x[i] = x1[i];
			y[i] = y1[i];
		}
		for (int i = 0; i < x.length; i++) {
			x[i] *= scalex;
			y[i] *= scaley;
		}
		// Capacity equals the point count, so the loop below fills the path exactly.
		PathModifier.Path new_path = new PathModifier.Path(x.length);
		for (int i = 0; i < x.length; i++) {
			new_path.to(x[i], y[i]);
		}
		return new_path;
	}

	public static PathModifier.Path mirrorPathX(PathModifier.Path path,
			float screen_width) {
		float[] x1 = path.getCoordinatesX();
		float[] y1 = path.getCoordinatesY();
		float[] x = new float[x1.length];
		float[] y = new float[x1.length];
		for (int i = 0; i < x1.length; i++) {
			x[i] = x1[i];
			y[i] = y1[i];
		}
		for (int i = 0; i < x.length; i++) {
			x[i] = screen_width - x[i];
		}
		PathModifier.Path new_path = new PathModifier.Path(x.length);
		for (int i = 0; i < x.length; i++) {
			new_path.to(x[i], y[i]);
		}
		return new_path;
	}
}
