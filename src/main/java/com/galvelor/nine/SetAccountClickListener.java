/*
 * Opens the account url in a viewer on click, leaving the settings screen below it.
 */
package com.galvelor.nine;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.galvelor.nine.util.ApiUrls;

class SetAccountClickListener implements View.OnClickListener {
	private SetActivity activity;

	SetAccountClickListener(SetActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ApiUrls.accountUrl)));
	}
}
