/*
 * Shows the secret dial codes of one phone brand as a list. The brand comes from the shared static
 * JVRHelper.current_pos, which CompanyListActivity sets before starting this screen. onCreate
 * loads a bottom banner and an interstitial ad, wires the back button, then builds the list from
 * paired code and description arrays. Leaving always goes through Go_To_Main: a loaded
 * interstitial is shown and its close callback finishes the activity; otherwise the activity
 * finishes at once.
 */
package com.talverel.dev.mobilesecretcodes;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class CodeListActivity extends Activity 
{
	/**
	 * Created only after all_codes is filled, so the ListView shows the chosen brand's entries.
	 */
	CustomCodeAdapter adapter;
	ListView code_lst;
	TextView mTitle;
	ImageView back_Btn;
	AdRequest banner_adRequest,interstial_adRequest;
	AdView admob_banner_view_bottom;
	InterstitialAd admob_interstitial;
	/**
	 * Holds just the most recent entry made in the fill loop; every entry is also added to
	 * all_codes, which is what the list displays.
	 */
	MobileCode mobile_quotes;
	/**
	 * Starts empty for each activity instance and is filled once from onCreate. It stays empty if
	 * the brand position matches no branch.
	 */
	ArrayList<MobileCode> all_codes = new ArrayList<MobileCode>();
	
	/**
	 * Each brand has two parallel arrays, and the code at index i is paired with the description
	 * at the same index. Reordering or inserting in one array needs the same change in the other.
	 * The fill loop runs over the codes array's length, so the descriptions array must be at least
	 * as long or an ArrayIndexOutOfBoundsException is thrown.
	 */
	String[] samsung_codes = { "*#*#4636#*#*","*#9999#","*#06#","*#0001#","*#*#0*#*#*","*#*#0842#*#*","*#*#2664#*#*","*#*#232331#*#*","*#*#7780#*#*"};
	String[] samsung_quotes = { "Full Info", "Software versiono", "IMEI number", "Serial number", "LCD display test", "Vibration and Backlight test", "Touch screen", "Bluetooth", "Factory data reset"};
	
	/**
	 * Sony example: index 0 pairs "*#*#2664#*#*" with "touch screen", and the five codes give five
	 * list rows.
	 */
	String[] sony_codes = { "*#*#2664#*#*","*#*#0842#*#*","*#*#4636#*#*","*#*#7780#*#*","*#06#"};
	String[] sony_quotes = { "touch screen", "Backlight/vibration", "Full Info", "Factory data reset", "IMEI number"};
	
	String[] nokia_codes = { "*#92702689#","*#0000#","*#7328748263373738#","*#746025625#","*#06#"};
	String[] nokia_quotes = { "secret menu", "software version", "reset security code", "SIM Clock status", "IMEI number"};
	
	String[] htc_codes = { "##72786#","##4772579#","*#*#4636#*#*","*#*#7780#*#*","*#06#"};
	String[] htc_quotes = { "Factory reset", "reset GPS", "Full Info", "Factory data reset", "IMEI number"};
	
	String[] apple_codes = { "*#*#4636#*#*","*#*#7780#*#*","*3001#12345#*","*#31#","*#06#"};
	String[] apple_quotes = { "Full Info", "Factory data reset", "Field Test mode", " Hide your number on calls option", "IMEI number"};
	
	String[] lenovo_codes = { "*#*#4636#*#*","*#*#7780#*#*","* # 0000 #","*#06#"};
	String[] lenovo_quotes = { "Full Info", "Factory data reset", "Check kernel version", "IMEI number"};
	
	String[] micromax_codes = { "*#*#4636#*#*","*#*#7780#*#*","*#900#","*#369#","*#06#"};
	String[] micromax_quotes = { "Full Info", "Factory data reset", "Check Software Version", "Change LCD Contrast", "IMEI number"};
	
	String[] karbonn_codes = { "*#*#4636#*#*","*#*#7780#*#*","*#110*01#", "*#06#"};
	String[] karbonn_quotes = { "Full Info", "Factory data reset", "Shows Engineering Mode",  "IMEI number"};
	
	String[] xolo_codes = { "*#*#4636#*#*", "*#*#7780#*#*", "*#*#0289#*#*", "*#06#" };
	String[] xolo_quotes = { "Full Info", "Factory data reset", "Audio test", "IMEI number" };
	
	String[] huawai_codes = { "*#*#4636#*#*", "*#*#7780#*#*", "*#*#232338#*#* ","*#*#1111#*#*", "*#06#" };
	String[] huawai_quotes = { "Full Info", "Factory data reset", "Wlan MAC Address", "Bluetooth Test", "IMEI number" };
	
	String[] celkon_codes = { "*#*#4636#*#*", "*#*#7780#*#*", "*#9900#", "*#06#" };
	String[] celkon_quotes = { "Full Info", "Factory data reset", "System dump mode ", "IMEI number" };
	
	String[] videocon_codes = { "*#*#4636#*#*", "*#*#7780#*#*", "*#06#" };
	String[] videocon_quotes = { "Full Info", "Factory data reset", "IMEI number" };
	
	String[] lg_codes = { "*#*#4636#*#*", "*#*#7780#*#*", " *8375#", "2945*#01*#", "*#06#" };
	String[] lg_quotes = { "Full Info", "Factory data reset", "Software version", "Secret menu ", "IMEI number" };
	
	String[] gionee_codes = { "* # 837500 #", "* # 7552 #", " * # * # 4636 # * # *", "*#*#8255#*#*", "*#06#" };
	String[] gionee_quotes = { " phone system", "Phone Root", "Battery information", "Software version  ", "IMEI number" };
	
	String[] oppo_codes = { "*#*#7780#*#* ", "*#*#97#*#*", "*#7465625#", "*#9090#", "*#06#", "*#*#2664#*#*" };
	String[] oppo_quotes = { "Phone information ", "Keyboard settings ", "Lock status", "Diagnostic configuration", "IMEI number", "Touch screen test " };
	
	String[] vivo_codes = { "*#*#4636#*#*", "*#*#34971539#*#*", "*#*#232339#*#*", "*#*#0842#*#*", "*#06#" };
	String[] vivo_quotes = { " user statistics and battery", "Details on camera", "Wireless LAN", "vibration and backlight", "IMEI number" };
	
	String[] panasonic_codes = { "*#872564#*", "*#9900#", "*#*#97#*#*", "*#*#46*#*#", "*#06#" };
	String[] panasonic_quotes = { "USB logging control ", "System dump mode ", "Keyboard settings ", "Reset Sim ", "IMEI number" };

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// The layout must be set before LoadAd and the findViewById calls, because they look up
		// views inside it.
		setContentView(R.layout.activity_code_list);
		
		// The interstitial must have finished loading by the time the user leaves, because
		// Go_To_Main shows it only when isLoaded() is true.
		LoadAd();
		code_lst=(ListView)findViewById(R.id.code_list);
		mTitle=(TextView)findViewById(R.id.title);
		back_Btn=(ImageView)findViewById(R.id.back_mBtn);
		// Sends the on-screen back button through the same ad-or-finish path as the system back
		// key.
		back_Btn.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				Animation objAnimation = AnimationUtils.loadAnimation(CodeListActivity.this, R.anim.viewpush);
				v.startAnimation(objAnimation);
				onBackPressed();
			}
		});
		// Must run after mTitle and code_lst are assigned, since it writes the title and sets the
		// list adapter.
		Change_array();
	}

	// Fills the list with the codes of the brand picked in CompanyListActivity
	private void Change_array() 
	{
		// Each branch matches one row of CompanyListActivity.itemname by index, from 0 for Samsung
		// through 16 for Panasonic. A value outside 0..16 adds no rows and leaves the layout's own
		// title text in place.
		if (JVRHelper.current_pos == 0)
		{
			int i = 0;
			while(i < samsung_codes.length)
			{
				// Samsung example: i=2 pairs "*#06#" with "IMEI number", and the loop stops once i
				// reaches 9, the length of samsung_codes.
				mobile_quotes = new MobileCode(samsung_codes[i], samsung_quotes[i]);
				all_codes.add(mobile_quotes);
				i++;
			}
			mTitle.setText("Samsung ");
		}
		else if (JVRHelper.current_pos == 1)
		{
			int i = 0;
			while(i < sony_codes.length)
			{
				mobile_quotes = new MobileCode(sony_codes[i], sony_quotes[i]);
				all_codes.add(mobile_quotes);
				i++;
			}
			mTitle.setText("Sony ");
		}
		else if (JVRHelper.current_pos == 2)
		{
			int i = 0;
			while(i < nokia_codes.length)
			{
				mobile_quotes = new MobileCode(nokia_codes[i], nokia_quotes[i]);
				all_codes.add(mobile_quotes);
				i++;
			}
			mTitle.setText("Nokia ");
		}
		else if (JVRHelper.current_pos == 3)
		{
			int i = 0;
			while(i < htc_codes.length)
			{
				mobile_quotes = new MobileCode(htc_codes[i], htc_quotes[i]);
				all_codes.add(mobile_quotes);
				i++;
			}
			mTitle.setText("HTC ");
		}
		else if (JVRHelper.current_pos == 4)
		{
			int i = 0;
			while(i < apple_codes.length)
			{
				mobile_quotes = new MobileCode(apple_codes[i], apple_quotes[i]);
				all_codes.add(mobile_quotes);
				i++;
			}
			mTitle.setText("Apple ");
		}
		else if (JVRHelper.current_pos == 5)
		{
			int i = 0;
			while(i < lenovo_codes.length)
			{
				mobile_quotes = new MobileCode(lenovo_codes[i], lenovo_quotes[i]);
				all_codes.add(mobile_quotes);
				i++;
			}
			mTitle.setText("Lenovo");
		}
		else if (JVRHelper.current_pos == 6)
		{
			int i = 0;
			while(i < micromax_codes.length)
			{
				mobile_quotes = new MobileCode(micromax_codes[i], micromax_quotes[i]);
				all_codes.add(mobile_quotes);
				i++;
			}
			mTitle.setText("Micromax ");
		}
		else if (JVRHelper.current_pos == 7)
		{
			int i = 0;
			while(i < karbonn_codes.length)
			{
				mobile_quotes = new MobileCode(karbonn_codes[i], karbonn_quotes[i]);
				all_codes.add(mobile_quotes);
				i++;
			}
			mTitle.setText("Karbon ");
		}
		else if (JVRHelper.current_pos == 8)
		{
			int i = 0;
			while(i < xolo_codes.length)
			{
				mobile_quotes = new MobileCode(xolo_codes[i], xolo_quotes[i]);
				all_codes.add(mobile_quotes);
				i++;
			}
			mTitle.setText("XOLO");
		}
		else if (JVRHelper.current_pos == 9)
		{
			int i = 0;
			while(i < huawai_codes.length)
			{
				mobile_quotes = new MobileCode(huawai_codes[i], huawai_quotes[i]);
				all_codes.add(mobile_quotes);
				i++;
			}
			mTitle.setText("Huawai ");
		}
		else if (JVRHelper.current_pos == 10)
		{
			int i = 0;
			while(i < celkon_codes.length)
			{
				mobile_quotes = new MobileCode(celkon_codes[i], celkon_quotes[i]);
				all_codes.add(mobile_quotes);
				i++;
			}
			mTitle.setText("Celkon ");
		}
		else if (JVRHelper.current_pos == 11)
		{
			int i = 0;
			while(i < videocon_codes.length)
			{
				mobile_quotes = new MobileCode(videocon_codes[i], videocon_quotes[i]);
				all_codes.add(mobile_quotes);
				i++;
			}
			mTitle.setText("Videocon ");
		}
		else if (JVRHelper.current_pos == 12)
		{
			int i = 0;
			while(i < lg_codes.length)
			{
				mobile_quotes = new MobileCode(lg_codes[i], lg_quotes[i]);
				all_codes.add(mobile_quotes);
				i++;
			}
			mTitle.setText("LG");
		}
		else if (JVRHelper.current_pos == 13)
		{
			int i = 0;
			while(i < gionee_codes.length)
			{
				mobile_quotes = new MobileCode(gionee_codes[i], gionee_quotes[i]);
				all_codes.add(mobile_quotes);
				i++;
			}
			mTitle.setText("Gionee");
		}
		else if (JVRHelper.current_pos == 14)
		{
			int i = 0;
			while(i < oppo_codes.length)
			{
				mobile_quotes = new MobileCode(oppo_codes[i], oppo_quotes[i]);
				all_codes.add(mobile_quotes);
				i++;
			}
			mTitle.setText("Oppo");
		}
		else if (JVRHelper.current_pos == 15)
		{
			int i = 0;
			while(i < vivo_codes.length)
			{
				mobile_quotes = new MobileCode(vivo_codes[i], vivo_quotes[i]);
				all_codes.add(mobile_quotes);
				i++;
			}
			mTitle.setText("Vivo");
		}
		else if (JVRHelper.current_pos == 16)
		{
			int i = 0;
			while(i < panasonic_codes.length)
			{
				mobile_quotes = new MobileCode(panasonic_codes[i], panasonic_quotes[i]);
				all_codes.add(mobile_quotes);
				i++;
			}
			mTitle.setText("Panasonic");
		}
		
		// Built after the branch chain so the adapter receives the filled list.
		// R.layout.codemylist is the row layout handed to CustomCodeAdapter.
		adapter = new CustomCodeAdapter(this, R.layout.codemylist, all_codes);
		code_lst.setAdapter(adapter);
	}

	/**
	 * Requests a banner for the bottom AdView and starts loading a full-screen interstitial whose
	 * unit id is read from string resources.
	 */
	private void LoadAd() 
	{
		admob_banner_view_bottom = (AdView) findViewById(R.id.main_adView_bottom);
		banner_adRequest = new AdRequest.Builder().build();
		admob_banner_view_bottom.loadAd(banner_adRequest);

		admob_interstitial = new InterstitialAd(this);
		admob_interstitial
				.setAdUnitId(getResources()
						.getString(R.string.admob_interstial_ad_unit));
		interstial_adRequest = new AdRequest.Builder().build();
		admob_interstitial.loadAd(interstial_adRequest);
		// On load success or failure the listener only logs. Closing a shown ad is what finishes
		// this activity.
		admob_interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				Log.e("Ad mob", "Ad loading...");
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				Log.e("Ad mob", "Ad Failed to Load...");
			}

			@Override
			public void onAdLeftApplication() {
				super.onAdLeftApplication();
			}

			@Override
			public void onAdClosed() {
				// Ends this screen with the same slide transition that Go_To_Main uses when there
				// is no ad.
				finish();
				overridePendingTransition(R.anim.pull_in_right,	R.anim.push_out_left);
			}
		});
	}	
	
	@Override
	public void onBackPressed() 
	{
		// Replaces the default back behaviour, so finishing is left to Go_To_Main or to the ad's
		// close callback.
		Go_To_Main();
	}
	
	protected void Go_To_Main() 
	{
		// If the ad has not loaded yet, or failed to load, the activity finishes immediately
		// without an ad.
		if (admob_interstitial.isLoaded())
		{
			// The activity is not finished here; onAdClosed does that after the user dismisses the
			// ad.
			admob_interstitial.show();
		} 
		else 
		{
			finish();
			overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
		}
	}

}
