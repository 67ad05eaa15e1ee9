/*
 * Slides the me screen to the left on click; the collect button slides it right.
 */
package com.galvelor.nine;

import android.view.View;

class MeMyTmallClickListener implements View.OnClickListener {
	private MeActivity activity;

	MeMyTmallClickListener(MeActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.slideLeft();
	}
}
