/*
 * Hides the ad layout on click; GONE also frees the space it took.
 */
package com.galvelor.nine;

import android.view.View;

class AdCloseClickListener implements View.OnClickListener {
	private TabBottomActivity activity;

	AdCloseClickListener(TabBottomActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.adLayout.setVisibility(View.GONE);
	}
}
