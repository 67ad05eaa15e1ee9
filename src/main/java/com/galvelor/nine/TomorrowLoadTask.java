/*
 * Loads goods from tomorrowUrl under the key "tomorrow" with ResponseParser; FeedTask posts the
 * list, or null, to loadHandler.
 */
package com.galvelor.nine;

import com.galvelor.nine.c.ResponseParser;
import com.galvelor.nine.util.ApiUrls;

class TomorrowLoadTask extends FeedTask {
	private TomorrowActivity activity;

	TomorrowLoadTask(TomorrowActivity activity) {
		super(activity.loadHandler);
		this.activity = activity;
	}

	Object load() throws Exception {
		return new ResponseParser().loadProductsByKey(ApiUrls.tomorrowUrl, "tomorrow", activity);
	}
}
