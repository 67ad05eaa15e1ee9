/*
 * Hosts the app's four screens as TabHost tabs, which a bottom RadioGroup switches through
 * TabCheckedChangeListener, and shows an ad strip over them. initAd runs before the tabs are
 * added. It finds the ad views, binds their listeners and makes the strip visible, then starts
 * AdShowTask with 4000 and after it AdTimerTask, each on its own thread. Both tasks are given this
 * activity, and adShowHandler and adHideHandler are built with it for their results.
 */
package com.galvelor.nine;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TabHost;

import com.galvelor.nine.model.Ad;

public class TabBottomActivity extends TabActivity {

	TabHost tabHost;
	RadioGroup tabGroup;
	RelativeLayout bottomLayout;
	
	//广告
	ImageView adImageView = null;
	private ImageView closeImageView = null;
	RelativeLayout adLayout = null;
	Ad ad = null;
	
	//创建底部Tab
	private RadioGroup.OnCheckedChangeListener checkedListener = new TabCheckedChangeListener(this);
	Handler adShowHandler = new AdShowHandler(this);
	Handler adHideHandler = new AdHideHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab);

		initAd();

		bottomLayout = (RelativeLayout)findViewById(R.id.layout_bottom);
		
		tabHost = getTabHost();
		// Tabs are added in the order nine, tomorrow, shopping, me; each tab's tag and indicator
		// are the same string, and its content is an activity started from an Intent.
		tabHost.addTab(tabHost
				.newTabSpec("nine")
				.setIndicator("nine")
				.setContent(new Intent(this, NineActivity.class)));
		tabHost.addTab(tabHost
				.newTabSpec("tomorrow")
				.setIndicator("tomorrow")
				.setContent(new Intent(this, TomorrowActivity.class)));
		tabHost.addTab(tabHost
				.newTabSpec("shopping")
				.setIndicator("shopping")
				.setContent(new Intent(this, ShoppingActivity.class)));
		tabHost.addTab(tabHost
				.newTabSpec("me")
				.setIndicator("me")
				.setContent(new Intent(this, MeActivity.class)));
	
		tabGroup = (RadioGroup) findViewById(R.id.radiogroup);
		// The listener is attached after all four tabs exist, so a checked change can switch to
		// any of them.
		tabGroup.setOnCheckedChangeListener(checkedListener);
	}
	
	//以下是有关广告显示的代码
	private void initAd() {
		findAdViews();
		bindAdListeners();
		
		//启动广告显示条
		showAd(4000);
		
		startAdTimer();
	}

	private void startAdTimer() {
		new Thread(new AdTimerTask(this)).start();
	}

	private void bindAdListeners() {		
		adImageView.setOnClickListener(new AdClickListener(this));
		closeImageView.setOnClickListener(new AdCloseClickListener(this));
	}

	private void findAdViews() {		
		adImageView = (ImageView)findViewById(R.id.adblink_iv);
		closeImageView = (ImageView)findViewById(R.id.closed_iv);
		adLayout = (RelativeLayout)findViewById(R.id.adb_rl);
	}


	//显示广告
	private void showAd(int time) {
		// The strip is made visible on the UI thread before the worker thread starts; time is
		// handed to AdShowTask unchanged.
		adLayout.setVisibility(View.VISIBLE);
		new Thread(new AdShowTask(this, time)).start();
	}

	
}
