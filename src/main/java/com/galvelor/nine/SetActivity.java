/*
 * Shows the settings screen: four rows and a back image, each bound in bindListeners to its own
 * listener that receives this activity. initViews must run first because bindListeners uses the
 * views it finds. initViews also logs one analytics event per creation, and onResume and onPause
 * report the session to MobclickAgent.
 */
package com.galvelor.nine;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;

public class SetActivity extends Activity {
	private RelativeLayout accountLayout = null;
	private RelativeLayout cacheLayout = null;
	private RelativeLayout aboutLayout = null;
	private RelativeLayout feedbackLayout = null;
	private ImageView backView = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, so this call comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set);
		
		initViews();
		
		bindListeners();
		
	}
	
	private void bindListeners() {	
		accountLayout.setOnClickListener(new SetAccountClickListener(this));
		cacheLayout.setOnClickListener(new SetCacheClickListener(this));
		aboutLayout.setOnClickListener(new SetAboutClickListener(this));
		feedbackLayout.setOnClickListener(new SetFeedbackClickListener(this));
		backView.setOnClickListener(new SetBackClickListener(this));
	}

	private void initViews() {
		accountLayout = (RelativeLayout)findViewById(R.id.rl1);
		cacheLayout = (RelativeLayout)findViewById(R.id.rl2);		
		aboutLayout = (RelativeLayout)findViewById(R.id.rl3);
		feedbackLayout = (RelativeLayout)findViewById(R.id.rl4);
		// The "set" event with the value "coming" is sent from initViews, so it fires once each
		// time onCreate runs.
		backView = (ImageView)findViewById(R.id.back);
		//以下为添加统计分析相关内容
		MobclickAgent.onEvent(this,"set", "coming");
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
