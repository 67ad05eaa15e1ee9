/*
 * Opens the about screen from settings; its back listener finishes it and comes back here.
 */
package com.galvelor.nine;

import android.content.Intent;
import android.view.View;

class SetAboutClickListener implements View.OnClickListener {
	private SetActivity activity;

	SetAboutClickListener(SetActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.startActivity(new Intent(activity, AboutActivity.class));
	}
}
