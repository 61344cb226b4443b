/*
 * Same shape as the left entry; these fields also differ from the served keys package_name and
 * app_icon.
 */
package com.talverel.dev.mobilesecretcodes.exit;

/**
 * One entry of the right promoted-apps list, as read from the list server's JSON.
 */
public class HomeStaticRightClass
{
	public String app_name;
	public String app_pakage_name;
	public String app_icon_url;
}
