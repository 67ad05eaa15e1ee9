/*
 * Dismisses an exit dialog by cancelling it; the constructor does not keep the activity it is
 * given.
 */
package com.galvelor.nine;

import android.app.Activity;
import android.content.DialogInterface;

class NineExitCancelListener implements DialogInterface.OnClickListener {

	NineExitCancelListener(Activity activity) {
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
