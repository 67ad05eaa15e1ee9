/*
 * Ends the app from an exit dialog. It finishes the parent activity when the screen runs inside
 * one, and otherwise finishes the screen itself.
 */
package com.galvelor.nine;

import android.app.Activity;
import android.content.DialogInterface;

class NineExitConfirmListener implements DialogInterface.OnClickListener {
	private Activity activity;

	NineExitConfirmListener(Activity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		// A tab ends the app by closing its TabBottomActivity; System.exit would end the host.
		Activity root = activity.getParent() == null ? activity : activity.getParent();
		root.finish();
	}
}
