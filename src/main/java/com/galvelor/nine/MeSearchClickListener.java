/*
 * Opens a search for the typed text in a viewer, or warns with a toast when the field is blank.
 */
package com.galvelor.nine;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.galvelor.nine.util.ApiUrls;

class MeSearchClickListener implements View.OnClickListener {
	private MeActivity activity;

	MeSearchClickListener(MeActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		String text = activity.searchEditText.getText().toString().trim();
		// Because of trim, input made only of whitespace counts as empty.
		if (text.length() == 0) {
			Toast.makeText(activity, "请输入要搜索的内容！", Toast.LENGTH_SHORT).show();
			return;
		}
		// Uri.encode escapes the query (a space becomes %20), so it stays one piece of the url.
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse(ApiUrls.searchUrl + Uri.encode(text))));
	}
}
