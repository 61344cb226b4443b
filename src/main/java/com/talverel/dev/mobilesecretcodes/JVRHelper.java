/*
 * Plain static fields, so a write by one screen, or by a test, is seen by every later reader in
 * the same process.
 */
package com.talverel.dev.mobilesecretcodes;

/**
 * Values shared between the screens: the brand picked in CompanyListActivity, the font asset and
 * the addresses of the two promoted-app lists (the list server stand-in in stubs/listserver).
 */
public class JVRHelper
{
	// Row position of the brand tapped in CompanyListActivity, read by CodeListActivity
	public static int current_pos = 0;

	public static String roboto_font_path = "fonts/Roboto-Regular.ttf";

	/**
	 * PromotedAppsTest overwrites both URLs so that they point at its own local server.
	 */
	public static String home_static_left_url = "http://localhost:8765/home_static_left.json";
	public static String home_static_right_url = "http://localhost:8765/home_static_right.json";
}
