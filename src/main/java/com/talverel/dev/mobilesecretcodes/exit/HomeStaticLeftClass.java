/*
 * Plain holder with no logic. Its field names differ from the keys in the tests' JSON
 * (package_name, app_icon).
 */
package com.talverel.dev.mobilesecretcodes.exit;

/**
 * One entry of the left promoted-apps list, as read from the list server's JSON.
 */
public class HomeStaticLeftClass
{
	public String app_name;
	public String app_pakage_name;
	public String app_icon_url;
}
