/*
 * Retry button of the no-connection screen.
 */
package com.galvelor.nine;

import android.content.Intent;
import android.view.View;

class TryAgainClickListener implements View.OnClickListener {
	private CannotConnectInternetActivity activity;

	TryAgainClickListener(CannotConnectInternetActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// Flag 0 tries again: the app starts over from its tabs. Other flags only go back.
		if (activity.flag == 0) {
			// CLEAR_TOP closes the activities above an existing TabBottomActivity in the task
			// instead of stacking a second one on them.
			activity.startActivity(new Intent(activity, TabBottomActivity.class)
					.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		}
		// This screen finishes whatever the flag is.
		activity.finish();
	}
}
