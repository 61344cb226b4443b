/*
 * Two static helpers that take the caller's context. isOnline asks the connectivity service for
 * the active network. RateApp opens this app's store listing, trying the store app's market link
 * first and a web link when no activity handles that.
 */
package com.talverel.dev.mobilesecretcodes;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

/**
 * Helpers used by HomeActivity: the network check before the promoted-app lists are fetched, and
 * the store page of this app for the Rate button.
 */
public class JVRClass
{
	public static boolean isOnline(Context context)
	{
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// No active network gives null, which counts as offline, as does a network that is present
		// but not connected.
		return info != null && info.isConnected();
	}

	public static void RateApp(Activity activity)
	{
		// The running app's own package name, so the listing matches whatever id the app is built
		// with.
		String pakageName = activity.getPackageName();
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pakageName)));
		} catch (ActivityNotFoundException anfe) {
			// No Play Store app installed: open the store page in a browser instead
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + pakageName)));
		}
	}
}
