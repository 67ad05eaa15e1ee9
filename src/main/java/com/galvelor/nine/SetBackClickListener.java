/*
 * Finishes whichever activity it was given; AboutBackClickListener reuses it for the about screen.
 */
package com.galvelor.nine;

import android.app.Activity;
import android.view.View;

class SetBackClickListener implements View.OnClickListener {
	private Activity activity;

	SetBackClickListener(Activity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
