/*
 * Opens the feedback screen of the Umeng feedback library on click, with settings as its context.
 */
package com.galvelor.nine;

import android.view.View;

import com.umeng.fb.FeedbackAgent;

class SetFeedbackClickListener implements View.OnClickListener {
	private SetActivity activity;

	SetFeedbackClickListener(SetActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		new FeedbackAgent(activity).openFeedback();
	}
}
