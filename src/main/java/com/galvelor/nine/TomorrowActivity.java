/*
 * Screen listing tomorrow's goods. It shows a spinner and starts TomorrowLoadTask on a new thread;
 * TomorrowLoadHandler then fills the list on the main thread. Resume and pause are reported to the
 * Umeng analytics agent.
 */
package com.galvelor.nine;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;

public class TomorrowActivity extends Activity {

	ListView listView = null;
	RelativeLayout loadingLayout = null;
	/**
	 * The handler is created with the activity, so the task always finds one to post to.
	 */
	Handler loadHandler = new TomorrowLoadHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must run before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tomorrow);

		listView = (ListView) findViewById(R.id.lv);
		loadingLayout = (RelativeLayout) findViewById(R.id.relativeLayoutPB);
		loadingLayout.setVisibility(View.VISIBLE);
		// The thread starts after the views are found, because the handler writes to listView and
		// loadingLayout.
		new Thread(new TomorrowLoadTask(this)).start();
	}

	//以下为添加统计分析相关内容
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
