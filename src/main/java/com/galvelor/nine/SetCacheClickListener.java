/*
 * Empties both caches on click, the feeds folder and DiskCache, then confirms with a toast.
 */
package com.galvelor.nine;

import android.view.View;
import android.widget.Toast;

import com.galvelor.nine.b.CacheDirectory;
import com.galvelor.nine.b.DiskCache;

class SetCacheClickListener implements View.OnClickListener {
	private SetActivity activity;

	SetCacheClickListener(SetActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// CacheDirectory.clear deletes the feed files here, on the main thread.
		new CacheDirectory(activity).clear();
		new DiskCache(activity).clear();
		Toast.makeText(activity, "缓存已清除！", Toast.LENGTH_SHORT).show();
	}
}
