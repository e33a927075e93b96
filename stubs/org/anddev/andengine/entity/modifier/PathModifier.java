// Stand-in for AndEngine's PathModifier: moves an entity along its path's points, reporting each point reached.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.ease.EaseSineInOut;

public class PathModifier extends DurationEntityModifier {
	private final Path mPath;
	private final IPathModifierListener mPathModifierListener;
	/**
	 * Typed to EaseSineInOut, unlike AndEngine, which takes any IEaseFunction.
	 */
	private final EaseSineInOut mEaseFunction;
	private final float[] mDistances;
	private int mWaypointIndex = -1;

	public PathModifier(final float pDuration, final Path pPath) {
		this(pDuration, pPath, null, null, null);
	}

	public PathModifier(final float pDuration, final Path pPath, final EaseSineInOut pEaseFunction) {
		this(pDuration, pPath, null, null, pEaseFunction);
	}

	public PathModifier(final float pDuration, final Path pPath, final IEntityModifierListener pModifierListener,
			final IPathModifierListener pPathModifierListener, final EaseSineInOut pEaseFunction) {
		super(pDuration, pModifierListener);
		this.mPath = pPath;
		this.mPathModifierListener = pPathModifierListener;
		this.mEaseFunction = pEaseFunction;
		// A path of fewer than two points is not rejected, unlike AndEngine, which throws
		// IllegalArgumentException.
		final float[] x = pPath.getCoordinatesX();
		final float[] y = pPath.getCoordinatesY();
		this.mDistances = new float[x.length];
		for (int i = 1; i < x.length; i++) {
			this.mDistances[i] = this.mDistances[i - 1] + (float) Math.hypot(x[i] - x[i - 1], y[i] - y[i - 1]);
		}
	}

	@Override
	protected void onApply(final float pPercentage, final Entity pEntity) {
		final float[] x = this.mPath.getCoordinatesX();
		final float[] y = this.mPath.getCoordinatesY();
		final int last = x.length - 1;
		final float eased = this.mEaseFunction == null ? pPercentage : this.mEaseFunction.getPercentage(pPercentage);
		final float distance = pPercentage >= 1 ? this.mDistances[last] : eased * this.mDistances[last];
		while (this.mWaypointIndex < last
				&& (this.mDistances[this.mWaypointIndex + 1] <= distance || pPercentage >= 1)) {
			this.mWaypointIndex++;
			if (this.mPathModifierListener != null) {
				this.mPathModifierListener.onWaypointPassed(this, pEntity, this.mWaypointIndex);
			}
		}
		final int from = Math.max(this.mWaypointIndex, 0);
		if (from == last) {
			pEntity.setPosition(x[last], y[last]);
		} else {
			final float length = this.mDistances[from + 1] - this.mDistances[from];
			final float part = length > 0 ? (distance - this.mDistances[from]) / length : 0;
			pEntity.setPosition(x[from] + (x[from + 1] - x[from]) * part, y[from] + (y[from + 1] - y[from]) * part);
		}
	}

	@Override
	public void reset() {
		super.reset();
		this.mWaypointIndex = -1;
	}

	public static class Path {
		private final float[] mCoordinatesX;
		private final float[] mCoordinatesY;
		private int mIndex;

		public Path(final int pLength) {
			this.mCoordinatesX = new float[pLength];
			this.mCoordinatesY = new float[pLength];
		}

		public Path to(final float pX, final float pY) {
			this.mCoordinatesX[this.mIndex] = pX;
			this.mCoordinatesY[this.mIndex++] = pY;
			return this;
		}

		public float[] getCoordinatesX() {
			return this.mCoordinatesX;
		}

		public float[] getCoordinatesY() {
			return this.mCoordinatesY;
		}
	}

	public interface IPathModifierListener {
		public void onWaypointPassed(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex);
	}
}
