/*
 * Shows the screen used when the network cannot be reached: a retry button and an exit button,
 * each handled by a listener that is given this activity, plus MobclickAgent session calls in
 * onResume and onPause.
 */
package com.galvelor.nine;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;

import com.umeng.analytics.MobclickAgent;

public class CannotConnectInternetActivity extends Activity {
	int flag = 0;
	private Button tryAgainButton = null;
	private Button exitButton = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		flag = getIntent().getIntExtra("flag", 0);
		super.onCreate(savedInstanceState);
		// Still comes before setContentView, which is the point by which a window feature has to
		// be requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_cannot_connect_internet);
		
		tryAgainButton = (Button)findViewById(R.id.tryAgain);
		exitButton = (Button)findViewById(R.id.exit);
		// A flag of 0, which is also the default when the extra is missing, labels the button for
		// trying again; any other value labels it for going back.
		if(flag == 0) tryAgainButton.setText("重新试试……");
		else tryAgainButton.setText("返回……");
		tryAgainButton.setOnClickListener(new TryAgainClickListener(this));
		exitButton.setOnClickListener(new CannotConnectExitListener(this));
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
