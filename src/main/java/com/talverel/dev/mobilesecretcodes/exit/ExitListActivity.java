/*
 * Yes only finishes this screen; since Home has already finished, nothing of the app stays open.
 * No starts a new Home, then finishes, so the exit screen does not remain beneath it.
 */
package com.talverel.dev.mobilesecretcodes.exit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talverel.dev.mobilesecretcodes.HomeActivity;
import com.talverel.dev.mobilesecretcodes.R;

/**
 * Exit screen that HomeActivity opens as it finishes itself. Yes closes it and so the app; No
 * opens Home again.
 */
public class ExitListActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exit_list);

		findViewById(R.id.exit_btn_yes).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		findViewById(R.id.exit_btn_no).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A fresh Home instance, because the old one finished when this screen opened.
				startActivity(new Intent(ExitListActivity.this, HomeActivity.class));
				finish();
			}
		});
	}
}
