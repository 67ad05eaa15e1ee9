/*
 * Waits the given number of milliseconds on its own thread, then asks the main-thread hide handler
 * to hide the ad.
 */
package com.galvelor.nine;

class AdShowTask implements Runnable {
	private TabBottomActivity activity;
	private int time;

	AdShowTask(TabBottomActivity activity, int time) {
		this.activity = activity;
		this.time = time;
	}

	public void run() {
		try {
			Thread.sleep(time);
		} catch (InterruptedException e) {
			// An interrupt cuts the wait short, but the ad is still hidden.
			e.printStackTrace();
		}
		activity.adHideHandler.sendEmptyMessage(0);
	}
}
