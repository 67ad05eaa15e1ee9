/*
 * Opens mePageUrl with the page number appended in a viewer; each subclass fixes its own number.
 */
package com.galvelor.nine;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.galvelor.nine.util.ApiUrls;

/** Opens the first of the my-tmall pages; its siblings open the others. */
class MeBg1ClickListener implements View.OnClickListener {
	private MeActivity activity;
	private int page;

	MeBg1ClickListener(MeActivity activity) {
		// With no page given, page 1 is used.
		this(activity, 1);
	}

	MeBg1ClickListener(MeActivity activity, int page) {
		this.activity = activity;
		this.page = page;
	}

	public void onClick(View v) {
		// Example: page 3 opens mePageUrl + "3".
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ApiUrls.mePageUrl + page)));
	}
}
