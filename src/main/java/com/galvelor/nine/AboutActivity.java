/*
 * Shows the about screen with no title bar and wires its back image to an AboutBackClickListener
 * that is given this activity; onResume and onPause forward to MobclickAgent so the session is
 * counted.
 */
package com.galvelor.nine;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;

public class AboutActivity extends Activity {
	private ImageView backView = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, which is why this call comes
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		backView = (ImageView)findViewById(R.id.back);
		backView.setOnClickListener(new AboutBackClickListener(this));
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
