/*
 * Shows only the activity_privacy_policy layout; all of its text comes from that resource.
 */
package com.talverel.dev.mobilesecretcodes;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows the privacy policy of the app, opened from the privacy icon on Home.
 */
public class PrivacyPolicyActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_privacy_policy);
	}
}
