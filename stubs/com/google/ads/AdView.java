// Stand-in for the old ads SDK's AdView: an empty view; there is no ad service, so loadAd does nothing.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	/**
	 * Reads no ad attributes, unlike the SDK's AdView.
	 */
	public AdView(final Context pContext, final AttributeSet pAttributeSet) {
		super(pContext, pAttributeSet);
	}

	public void loadAd(final AdRequest pAdRequest) {
	}
}
