/*
 * Opens the settings screen, SetActivity, on click, above the me screen in the back stack.
 */
package com.galvelor.nine;

import android.content.Intent;
import android.view.View;

class MeSetClickListener implements View.OnClickListener {
	private MeActivity activity;

	MeSetClickListener(MeActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.startActivity(new Intent(activity, SetActivity.class));
	}
}
