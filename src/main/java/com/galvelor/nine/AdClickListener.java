/*
 * Opens the current ad's link in a viewer when the ad image is clicked.
 */
package com.galvelor.nine;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class AdClickListener implements View.OnClickListener {
	private TabBottomActivity activity;

	AdClickListener(TabBottomActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// The image shows the stub until the ad has come.
		if (activity.ad != null) {
			// The ad is read at click time, so a newer ad changes the target without a new
			// listener.
			activity.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse(activity.ad.getLink())));
		}
	}
}
