package com.braleno.mobonline;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

/**
 * A screen with the app's title bar: the back arrow and the screen's title, its manifest label.
 * The arrow and the back key close it and open the home screen for the stored "ut_type".
 */
public class TitleBarActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.titlebar_screen);
		((TextView) findViewById(R.id.texttitle)).setText(getTitle());
		findViewById(R.id.imageViewback).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	@Override
	public void onBackPressed() {
		finish();
		String ut_type = PreferenceManager.getDefaultSharedPreferences(this).getString("ut_type", "");
		startActivity(new Intent(this, homeFor(ut_type)));
		overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
	}

	/** The home screen of a user type: dealer and user, fos, or any other. */
	static Class<?> homeFor(String ut_type) {
		if (ut_type.equalsIgnoreCase("dealer") || ut_type.equalsIgnoreCase("user")) {
			return HomeScreenActivity.class;
		} else if (ut_type.equalsIgnoreCase("fos")) {
			return FOSScreenActivity.class;
		}
		return DistributorScreenActivity.class;
	}
}
