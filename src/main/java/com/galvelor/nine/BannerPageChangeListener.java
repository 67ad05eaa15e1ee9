/*
 * Keeps the activity's currentBanner in step with the pager, so switching and taps use the page
 * now shown.
 */
package com.galvelor.nine;

import android.support.v4.view.ViewPager;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
	private NineActivity activity;

	BannerPageChangeListener(NineActivity activity) {
		this.activity = activity;
	}

	public void onPageSelected(int position) {
		// A swipe moves the automatic switching along with it.
		activity.currentBanner = position;
	}

	/**
	 * Scrolling and state changes need no action; only the selected page matters.
	 */
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	public void onPageScrollStateChanged(int state) {
	}
}
