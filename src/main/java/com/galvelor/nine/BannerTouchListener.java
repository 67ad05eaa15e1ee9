/*
 * Opens the link of the banner at currentBanner in a viewer when the pager gets a single tap.
 */
package com.galvelor.nine;

import android.content.Intent;
import android.net.Uri;

import com.galvelor.nine.myview.MyViewPager;

class BannerTouchListener implements MyViewPager.OnSingleTouchListener {
	private NineActivity activity;

	BannerTouchListener(NineActivity activity) {
		this.activity = activity;
	}

	public void onSingleTouch() {
		// The pager takes touches only once it has banners.
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse(activity.banners.get(activity.currentBanner).getLink())));
	}
}
