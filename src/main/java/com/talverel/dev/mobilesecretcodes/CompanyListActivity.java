/*
 * Lists phone brand names and opens CodeListActivity for the tapped one. The choice is passed
 * through the static JVRHelper.current_pos rather than an Intent extra. onCreate loads a bottom
 * banner ad, fills the list through CustomCompanyListAdapter, and routes the back button to
 * onBackPressed.
 */
package com.talverel.dev.mobilesecretcodes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class CompanyListActivity extends Activity 
{
	ImageView back_mBtn;
	ListView comnyLst;
	AdRequest banner_adRequest;
	AdView admob_banner_view_bottom;
	
	/**
	 * The index of each name is the position stored on tap, and CodeListActivity picks its arrays
	 * by that same index. Both orders must stay aligned, so adding a brand here needs a matching
	 * branch there.
	 */
	String[] itemname ={
		    "Samsung",
		    "Sony",
		    "Nokia",
		    "HTC",
		    "Apple",
		    "Lenovo",
		    "Micromax",
		    "Karbonn",
		    "Xolo",
		    "Huawai",
		    "Celkon",
		    "Videocon",
		    "LG",
		    "Gionee",
			"Oppo",
			"Vivo",
			"Panasonic",
		}; 
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comany_list);
		
		LoadAd();
		CustomCompanyListAdapter adapter = new CustomCompanyListAdapter(this,itemname);
		comnyLst = (ListView) findViewById(R.id.comny_lst);
		comnyLst.setAdapter(adapter);
		back_mBtn=(ImageView)findViewById(R.id.back_btn);
		
		back_mBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				Animation objAnimation = AnimationUtils.loadAnimation(CompanyListActivity.this,R.anim.viewpush);
				v.startAnimation(objAnimation);
				onBackPressed();				
			}
		});
		
		
		comnyLst.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				
				// CodeListActivity reads the selected brand from here
				JVRHelper.current_pos=position;
					// Started after current_pos is written, so CodeListActivity reads the new
					// value in its onCreate.
					Intent i=new Intent(CompanyListActivity.this, CodeListActivity.class);
					startActivity(i);
					overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
					
			}
		});

	}
	
	@Override
	public void onBackPressed() 
	{
		super.onBackPressed();		
		finish();
		// Called right after the finishing calls so the slide animation replaces the default exit
		// transition.
		overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
	}
	
	
	private void LoadAd() {
		admob_banner_view_bottom = (AdView) findViewById(R.id.main_adView_bottom);
		banner_adRequest = new AdRequest.Builder().build();
		admob_banner_view_bottom.loadAd(banner_adRequest);

	}
}
