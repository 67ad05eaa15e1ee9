/*
 * Shows the favourites: resets hideEmptyHint to 0, reloads the favourites and slides the view
 * right.
 */
package com.galvelor.nine;

import android.view.View;

class MeCollectClickListener implements View.OnClickListener {
	private MeActivity activity;

	MeCollectClickListener(MeActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.hideEmptyHint = 0;
		activity.loadFavorites();
		activity.slideRight();
	}
}
