/*
 * Exit button of the no-connection screen: finishes it and the activities below it in the task
 * that share its affinity.
 */
package com.galvelor.nine;

import android.view.View;

class CannotConnectExitListener implements View.OnClickListener {
	private CannotConnectInternetActivity activity;

	CannotConnectExitListener(CannotConnectInternetActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// Closes every screen of the app; System.exit would end the host as well.
		activity.finishAffinity();
	}
}
