/*
 * Subclasses supply load(), and run() sends exactly one message with what 0, so every handler also
 * hears of failures.
 */
package com.galvelor.nine;

import android.os.Handler;

/**
 * Runs on its own thread: loads a feed and posts what it got, or null, to its activity's
 * handler.
 */
abstract class FeedTask implements Runnable {
	private Handler handler;

	FeedTask(Handler handler) {
		this.handler = handler;
	}

	abstract Object load() throws Exception;

	public void run() {
		// Starting at null means a thrown load still sends a message, with null as obj.
		Object result = null;
		try {
			result = load();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Handlers test obj for null to tell failure from data.
		handler.obtainMessage(0, result).sendToTarget();
	}
}
