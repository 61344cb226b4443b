/*
 * Shows only the activity_ads_policy layout, so the policy text lives in that resource. R is
 * imported because the class sits in the exit subpackage.
 */
package com.talverel.dev.mobilesecretcodes.exit;

import android.app.Activity;
import android.os.Bundle;

import com.talverel.dev.mobilesecretcodes.R;

/**
 * Shows the ads policy, opened from the footer label of the promoted-apps strip on Home.
 */
public class AdsPolicyActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ads_policy);
	}
}
