// Stand-in for the ad SDK's banner view: an empty frame that layouts hold; no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout
{
	/**
	 * Only this constructor exists here; the SDK's AdView also has AdView(Context).
	 */
	public AdView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void loadAd(AdRequest request)
	{
	}
}
